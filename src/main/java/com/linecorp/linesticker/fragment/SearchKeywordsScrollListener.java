/*
 * Hides the soft keyboard of the hosting SearchActivity whenever the keyword list's scroll state
 * changes, and ignores per-frame scroll callbacks.
 */
package com.linecorp.linesticker.fragment;

import android.widget.AbsListView;

import com.linecorp.linesticker.activity.SearchActivity;

class SearchKeywordsScrollListener implements AbsListView.OnScrollListener {
	final SearchKeywordsFragment fragment;

	SearchKeywordsScrollListener(SearchKeywordsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// nothing to do
	}

	/**
	 * Runs on every state change, including the return to idle, and casts the host activity to
	 * SearchActivity.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		((SearchActivity) fragment.getActivity()).hideKeyboard();
	}
}
