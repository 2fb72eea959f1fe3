/*
 * Handles a failed search-result request. It first clears the loading state, then reports the
 * failure in a way that depends on whether results are already on screen.
 */
package com.linecorp.linesticker.fragment;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.linecorp.linesticker.R;
import com.linecorp.linesticker.util.AppUtils;

class SearchResultErrorListener implements Response.ErrorListener {
	final SearchResultFragment fragment;
	private final boolean showLoading;
	private final Runnable onComplete;

	SearchResultErrorListener(SearchResultFragment fragment, boolean showLoading, Runnable onComplete) {
		this.fragment = fragment;
		this.showLoading = showLoading;
		this.onComplete = onComplete;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// The loading indicator is dismissed only when this request showed one, and the completion
		// callback runs whenever one was given.
		if (showLoading) {
			fragment.dismissLoading();
		}
		if (onComplete != null) {
			onComplete.run();
		}

		if (error instanceof com.android.volley.NetworkError || error instanceof com.android.volley.TimeoutError) {
			// With no stickers loaded, the full network-error view replaces the content. Otherwise
			// a short toast keeps the existing results visible.
			if (fragment.stickers == null || fragment.stickers.size() == 0) {
				fragment.showNetworkError();
			} else {
				Toast.makeText(fragment.getActivity(), R.string.COMMON_SERVER_ERROR, Toast.LENGTH_SHORT).show();
			}

		} else {
			// Errors other than network or timeout are passed to AppUtils.showVolleyError whether
			// or not results are shown.
			AppUtils.showVolleyError(fragment.context, error);
		}
	}
}
