/*
 * Hides the keyboard, then starts a search in the hosting SearchActivity for the tapped keyword.
 */
package com.linecorp.linesticker.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.linecorp.linesticker.activity.SearchActivity;

class SearchKeywordsItemClickListener implements AdapterView.OnItemClickListener {
	final SearchKeywordsFragment fragment;

	SearchKeywordsItemClickListener(SearchKeywordsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Row 0 has no keyword. The other rows are offset by one, so position 3 reads
		// keywords.get(2).
		if (position == 0) {
			return;
		}
		final String keyword = fragment.keywords.get(position - 1);
		((SearchActivity) fragment.getActivity()).hideKeyboard();
		((SearchActivity) fragment.getActivity()).performSearch(keyword);
	}
}
