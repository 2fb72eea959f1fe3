/*
 * When run, ends the load-more state of the fragment's pull-to-refresh view.
 */
package com.linecorp.linesticker.fragment;

class SearchResultRefreshRunnable implements Runnable {
	final SearchResultFragment fragment;

	SearchResultRefreshRunnable(SearchResultFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.pullToRefreshView.cancelLoadMore();
	}
}
