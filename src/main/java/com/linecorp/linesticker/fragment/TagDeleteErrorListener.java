/*
 * On a failed tag delete, hides the progress dialog and reports the error. tagMap is left
 * unchanged, so the row still shows its tag.
 */
package com.linecorp.linesticker.fragment;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.linecorp.linesticker.R;
import com.linecorp.linesticker.util.AppUtils;

class TagDeleteErrorListener implements Response.ErrorListener {
	final StickerListFragment fragment;

	TagDeleteErrorListener(StickerListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		fragment.hideProgress();
		// Network and timeout errors get a short toast, and all other errors go to
		// AppUtils.showVolleyError.
		if (error instanceof com.android.volley.NetworkError || error instanceof com.android.volley.TimeoutError) {
			Toast.makeText(fragment.context, R.string.COMMON_NETWORK_ERROR, Toast.LENGTH_SHORT).show();
		} else {
			AppUtils.showVolleyError(fragment.getActivity(), error);
		}
	}
}
