/*
 * Opens the profile page of the author of the tag currently shown in the clicked row. The holder
 * on the clicked view gives the row index, the sticker item's current tag gives the user, and that
 * user's suid, name and image URL go to MyPageActivity, started for a result with
 * IntentKeys.REQUEST_MY_PAGE.
 */
package com.linecorp.linesticker.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.linecorp.linesticker.activity.MyPageActivity;
import com.linecorp.linesticker.model.TagListStickerItem;
import com.linecorp.linesticker.model.TagListTagItem;
import com.linecorp.linesticker.model.TagListUserModel;
import com.linecorp.linesticker.util.IntentKeys;

class UserProfileClickListener implements View.OnClickListener {
	final HomeTagListAdapter controller;
	
	UserProfileClickListener(HomeTagListAdapter controller) {
		this.controller = controller;
	}

	@Override
	public void onClick(View v) {
		try {
			TagItemHolder holder = (TagItemHolder)v.getTag();
			int position = holder.position;
			TagListStickerItem item = (TagListStickerItem)controller.tagListItems.get(position);
			TagListTagItem tag = item.getCurrentTag();
			TagListUserModel user = tag.getUser();
			
			Intent i = new Intent();
			// The general extra keys are reused here: EXTRA_NAME_OR_ID carries the user's name and
			// EXTRA_URL_OR_TEXT the profile image URL.
			i.putExtra(IntentKeys.EXTRA_SUID, user.getSuid());
			i.putExtra(IntentKeys.EXTRA_NAME_OR_ID, user.getName());
			i.putExtra(IntentKeys.EXTRA_URL_OR_TEXT, user.getUrl());
			i.setClass(controller.context, MyPageActivity.class);
			((Activity)controller.context).startActivityForResult(i, IntentKeys.REQUEST_MY_PAGE);
			
		} catch (NullPointerException e) {
			// A null holder, item, tag or user ends the click with no navigation; only the stack
			// trace is printed.
			e.printStackTrace();
		}
	}
}
