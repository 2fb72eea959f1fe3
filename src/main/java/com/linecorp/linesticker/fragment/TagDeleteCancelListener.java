/*
 * Closes the delete confirmation by dismissing DialogHelper's current dialog and leaves the tag
 * unchanged.
 */
package com.linecorp.linesticker.fragment;

import android.view.View;

import com.linecorp.linesticker.ui.DialogHelper;

class TagDeleteCancelListener implements View.OnClickListener {
	final StickerListFragment fragment;

	TagDeleteCancelListener(StickerListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		DialogHelper.dismissDialog();
	}
}
