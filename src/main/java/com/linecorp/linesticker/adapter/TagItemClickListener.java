/*
 * Opens the detail screen for the tag tapped in a row's inner gallery. The row index from the
 * gallery's holder and the tapped position pick the tag from the sticker item's tag list. Its id,
 * text and sticker URL go to TagDetailActivity, started for a result with
 * IntentKeys.REQUEST_TAG_DETAIL. The tag, the row's like and comment views and both indexes then
 * go to the adapter's stickerListener.
 */
package com.linecorp.linesticker.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.linecorp.linesticker.activity.TagDetailActivity;
import com.linecorp.linesticker.model.TagListStickerItem;
import com.linecorp.linesticker.model.TagListStickerModel;
import com.linecorp.linesticker.model.TagListTagItem;
import com.linecorp.linesticker.model.TagListTagModel;
import com.linecorp.linesticker.util.IntentKeys;

class TagItemClickListener implements AdapterView.OnItemClickListener {
	final HomeTagListAdapter controller;
	
	TagItemClickListener(HomeTagListAdapter controller) {
		this.controller = controller;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		try {
			TagItemHolder tagItemHolder = (TagItemHolder)parent.getTag();
			int vPosition = tagItemHolder.position;
			TagListTagItem item = (TagListTagItem) ((TagListStickerItem)controller.tagListItems
					.get(vPosition)).getTags().get(position);
			TagListTagModel tagModel = item.getTag();
			TagListStickerModel sticker = item.getSticker();
	
			Intent detailIntent = new Intent(); 
			detailIntent.putExtra(IntentKeys.EXTRA_NAME_OR_ID, tagModel.getId());
			detailIntent.putExtra(IntentKeys.EXTRA_URL_OR_TEXT, tagModel.getText());
			detailIntent.putExtra(IntentKeys.EXTRA_STICKER_URL, sticker.getUrl());
			detailIntent.putExtra(IntentKeys.EXTRA_FROM_TAG_LIST, true);
			// With CLEAR_TOP and SINGLE_TOP, an existing TagDetailActivity in the task gets the
			// intent through onNewIntent, and the activities above it finish.
			detailIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			detailIntent.setClass(controller.context, TagDetailActivity.class);
			((Activity)controller.context).startActivityForResult(detailIntent, IntentKeys.REQUEST_TAG_DETAIL);
			
			// Runs only after the start call; if stickerListener is null, the exception is caught
			// below once the detail screen has been requested.
			controller.stickerListener.bindTag(
					item,
					tagItemHolder.goodIcon,
					tagItemHolder.goodText,
					tagItemHolder.commentText,
					vPosition,
					position);
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}
}
