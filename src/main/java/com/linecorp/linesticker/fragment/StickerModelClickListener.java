/*
 * Click listener that, when tapped, asks the adapter's fragment to confirm deletion. It passes the
 * bound sticker's id and the tag id held in the given entry.
 */
package com.linecorp.linesticker.fragment;

import android.view.View;

import com.linecorp.linesticker.model.StickerModel;

class StickerModelClickListener implements View.OnClickListener {
    final StickerListAdapter owner;
	private final StickerModel model;
	private final TagInfo entry;

	StickerModelClickListener(StickerListAdapter owner, StickerModel model, TagInfo entry) {
        this.owner = owner;
		this.model = model;
		this.entry = entry;
	}

	@Override
	public void onClick(View v) {
		this.owner.fragment.confirmDeleteTag(this.model.getId(), this.entry.tagId);
	}
}
