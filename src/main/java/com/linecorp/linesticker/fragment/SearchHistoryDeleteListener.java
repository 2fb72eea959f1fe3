/*
 * When its delete control is clicked, removes one keyword from the search-history database, then
 * asks the fragment to redraw the history list so the row disappears.
 */
package com.linecorp.linesticker.fragment;

import android.view.View;

import com.linecorp.linesticker.database.SearchHistoryDatabase;

class SearchHistoryDeleteListener implements View.OnClickListener {
	private final String keyword;
	final SearchHistoryAdapter adapter;

	SearchHistoryDeleteListener(SearchHistoryAdapter adapter, String keyword) {
		this.adapter = adapter;
		this.keyword = keyword;
	}

	@Override
	public void onClick(View v) {
		SearchHistoryDatabase db = new SearchHistoryDatabase(adapter.fragment.getActivity());
		db.deleteHistory(keyword);
		adapter.fragment.refreshHistoryView();
	}
}
