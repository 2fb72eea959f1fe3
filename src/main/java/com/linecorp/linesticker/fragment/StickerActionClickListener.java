/*
 * Click listener bound to one sticker model. When the view is tapped, it calls the adapter's
 * fragment addTag with that model.
 */
package com.linecorp.linesticker.fragment;

import android.view.View;

import com.linecorp.linesticker.model.StickerModel;

class StickerActionClickListener implements View.OnClickListener {
    final StickerListAdapter owner;
	private final StickerModel model;

	StickerActionClickListener(StickerListAdapter owner, StickerModel model) {
        this.owner = owner;
		this.model = model;
	}

	@Override
	public void onClick(View v) {
	    this.owner.fragment.addTag(this.model);
	}
}
