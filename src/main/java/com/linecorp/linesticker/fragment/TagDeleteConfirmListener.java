/*
 * On confirmation, dismisses the dialog first, then sends the delete request for the stored
 * sticker and tag ids.
 */
package com.linecorp.linesticker.fragment;

import android.view.View;

import com.linecorp.linesticker.ui.DialogHelper;

class TagDeleteConfirmListener implements View.OnClickListener {
	final StickerListFragment fragment;
	private final String stickerId;
	private final String tagId;

	TagDeleteConfirmListener(StickerListFragment fragment, String stickerId, String tagId) {
		this.fragment = fragment;
		this.stickerId = stickerId;
		this.tagId = tagId;
	}

	@Override
	public void onClick(View v) {
		DialogHelper.dismissDialog();
		fragment.deleteTag(stickerId, tagId);
	}
}
