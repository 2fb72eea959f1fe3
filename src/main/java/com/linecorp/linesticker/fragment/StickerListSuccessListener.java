/*
 * Passes a sticker-list response to showStickers. Any exception there switches to the
 * network-error view, and the progress dialog is hidden in every case.
 */
package com.linecorp.linesticker.fragment;

import com.android.volley.Response;
import com.linecorp.linesticker.jsonmodel.StickerListJsonModel;

class StickerListSuccessListener implements Response.Listener<StickerListJsonModel> {
	final StickerListFragment fragment;

	StickerListSuccessListener(StickerListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(StickerListJsonModel response) {
		try {
			fragment.showStickers(response);
		} catch (Exception e) {
			fragment.showNetworkError();

		} finally {
			fragment.hideProgress();
		}
	}
}
