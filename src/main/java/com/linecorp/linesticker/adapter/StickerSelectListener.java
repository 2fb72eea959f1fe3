/*
 * Refreshes a home tag-list row when its inner gallery selects another tag. The gallery carries
 * the row's TagItemHolder as its tag. The row index picks the sticker item, whose stored position
 * is set to the selected index so that getCurrentTag returns the new tag. The author photo, name,
 * date, like and comment counts and like highlight are then rewritten from that tag, and the guide
 * dots follow the selection.
 */
package com.linecorp.linesticker.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.linecorp.linesticker.R;
import com.linecorp.linesticker.model.TagListStickerItem;
import com.linecorp.linesticker.model.TagListTagItem;
import com.linecorp.linesticker.model.TagListTagModel;
import com.linecorp.linesticker.model.TagListUserModel;
import com.linecorp.linesticker.util.AppUtils;

class StickerSelectListener implements AdapterView.OnItemSelectedListener {
	final HomeTagListAdapter controller;
	
	StickerSelectListener(HomeTagListAdapter controller) {
		this.controller = controller;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View arg1, int position, long arg3) {
		try {
			TagItemHolder tagItemHolder = (TagItemHolder)parent.getTag();
			int vPosition = tagItemHolder.position;
			TagListStickerItem	stickerItem = (TagListStickerItem) controller.tagListItems.get(vPosition);
			// Runs before getCurrentTag so the lookups below read the new selection; the comment,
			// like, menu and profile listeners read it the same way.
			stickerItem.setPosition(position);
			
			TagListTagItem item = stickerItem.getCurrentTag();
			TagListTagModel tag = item.getTag();
			TagListUserModel user = item.getUser();
				
			// Moves the guide view's indicator to the selected index.
			tagItemHolder.guideView.setCurrentSelection(position);
			
			tagItemHolder.image.setRoundCornerImage(true);
			AppUtils.loadProfileImage(controller.imageLoader, tagItemHolder.image, user.getUrl());
			tagItemHolder.nameText.setText(user.getName());
			tagItemHolder.dateText.setText(tag.getCreateTime());
			tagItemHolder.goodText.setText(String.valueOf(tag.getGoodNum()));
			tagItemHolder.commentText.setText(String.valueOf(tag.getCommentsNum()));
			// A liked tag gets a selected icon and light_blue1 count text; otherwise the text is
			// tansei1.
			boolean isClickedGoodBtn = item.isClickGood();
			tagItemHolder.goodIcon.setSelected(isClickedGoodBtn);
			if (isClickedGoodBtn) {
				tagItemHolder.goodText.setTextColor(controller.context.getResources()
						.getColor(R.color.light_blue1));
			} else {
				tagItemHolder.goodText.setTextColor(controller.context.getResources()
						.getColor(R.color.tansei1));
			}
		} catch (NullPointerException e) {
			// A null along the chain stops the update part-way and leaves the remaining row views
			// unchanged.
			e.printStackTrace();
		}
	}

	/**
	 * Nothing changes when the selection clears.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		
	}
}
