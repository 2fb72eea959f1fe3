/*
 * Re-requests the page the fragment is currently on and passes no completion callback.
 */
package com.linecorp.linesticker.fragment;

import android.view.View;

class SearchResultRetryListener implements View.OnClickListener {
	final SearchResultFragment fragment;

	SearchResultRetryListener(SearchResultFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.requestPage(fragment.currentPage, null);
	}
}
