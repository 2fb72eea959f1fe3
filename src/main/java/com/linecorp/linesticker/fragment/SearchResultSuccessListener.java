/*
 * Hands a successful search response for one page to the fragment, then clears the loading state
 * whether or not handling succeeded.
 */
package com.linecorp.linesticker.fragment;

import android.widget.Toast;

import com.android.volley.Response;
import com.linecorp.linesticker.R;
import com.linecorp.linesticker.jsonmodel.SearchResultJsonModel;

class SearchResultSuccessListener implements Response.Listener<SearchResultJsonModel> {
	final SearchResultFragment fragment;
	private final boolean showLoading;
	private final Runnable onComplete;
	private final int page;

	SearchResultSuccessListener(SearchResultFragment fragment, boolean showLoading, Runnable onComplete, int page) {
		this.fragment = fragment;
		this.showLoading = showLoading;
		this.onComplete = onComplete;
		this.page = page;
	}

	@Override
	public void onResponse(SearchResultJsonModel response) {
		try {
			fragment.handleResult(response, page);
		} catch (Exception e) {
			if (fragment.stickers == null || fragment.stickers.size() == 0) {
				fragment.showNetworkError();
			} else {
				Toast.makeText(fragment.getActivity(), R.string.COMMON_SERVER_ERROR, Toast.LENGTH_SHORT).show();
			}
		} finally {
			if (showLoading) {
				fragment.dismissLoading();
			}
			if (onComplete != null) {
				onComplete.run();
			}
		}
	}
}
