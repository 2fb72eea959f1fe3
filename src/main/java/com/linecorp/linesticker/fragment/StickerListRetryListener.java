/*
 * Calls loadData again when the retry button is clicked.
 */
package com.linecorp.linesticker.fragment;

import android.view.View;

class StickerListRetryListener implements View.OnClickListener {
	final StickerListFragment fragment;

	StickerListRetryListener(StickerListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.loadData();
	}
}
