/*
 * On a failed sticker-list request, hides the progress dialog. Network and timeout errors then
 * show the full network-error view, and any other error goes to AppUtils.showVolleyError.
 */
package com.linecorp.linesticker.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.linecorp.linesticker.util.AppUtils;

class StickerListErrorListener implements Response.ErrorListener {
	final StickerListFragment fragment;

	StickerListErrorListener(StickerListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		fragment.hideProgress();
		if (error instanceof com.android.volley.NetworkError || error instanceof com.android.volley.TimeoutError) {
			fragment.showNetworkError();
		} else {
			AppUtils.showVolleyError(fragment.context, error);
		}
	}
}
