/*
 * Hides the soft keyboard whenever the search-history list's scroll state changes, including when
 * scrolling starts. The host activity must be a SearchActivity.
 */
package com.linecorp.linesticker.fragment;

import android.widget.AbsListView;

import com.linecorp.linesticker.activity.SearchActivity;

class SearchHistoryScrollListener implements AbsListView.OnScrollListener {
    final SearchHistoryFragment fragment;

    SearchHistoryScrollListener(SearchHistoryFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Scroll positions are not needed here, so onScroll does nothing.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        ((SearchActivity)fragment.getActivity()).hideKeyboard();
    }
}
