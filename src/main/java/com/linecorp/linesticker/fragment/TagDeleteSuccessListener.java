/*
 * After a successful delete, stores null in tagMap to mark the sticker untagged, redraws the grid,
 * then hides the progress dialog.
 */
package com.linecorp.linesticker.fragment;

import com.android.volley.Response;

class TagDeleteSuccessListener implements Response.Listener<Object> {
	final StickerListFragment fragment;
	private final String stickerId;

	TagDeleteSuccessListener(StickerListFragment fragment, String stickerId) {
		this.fragment = fragment;
		this.stickerId = stickerId;
	}

	@Override
	public void onResponse(Object response) {
		fragment.tagMap.put(stickerId, null);
		fragment.adapter.notifyDataSetChanged();
		fragment.hideProgress();
	}
}
