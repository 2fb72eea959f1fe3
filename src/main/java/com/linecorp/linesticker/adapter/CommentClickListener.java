/*
 * Opens the comment list for the tag currently shown in one row of the home tag list. The clicked
 * view carries its row holder as its tag. The holder's position picks the sticker item from the
 * adapter's tagListItems, and that item's current tag supplies the id and comment count sent to
 * CommentListActivity.
 */
package com.linecorp.linesticker.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.linecorp.linesticker.R;
import com.linecorp.linesticker.activity.CommentListActivity;
import com.linecorp.linesticker.model.TagListStickerItem;
import com.linecorp.linesticker.model.TagListTagModel;

class CommentClickListener implements View.OnClickListener {
	final HomeTagListAdapter controller;
	
	CommentClickListener(HomeTagListAdapter controller) {
		this.controller = controller;
	}

	@Override
	public void onClick(View v) {
		try {
			TagItemHolder holder = (TagItemHolder)v.getTag();
			int index = holder.position;
			TagListStickerItem tag = (TagListStickerItem)controller.tagListItems
					.get(index);
			TagListTagModel tagModel = tag.getCurrentTag().getTag();
			// Sets the wantChange flag on the tag model before the comment screen opens.
			tagModel.setWantChange(true);
			String id = tagModel.getId();
			int commentNum = tagModel.getCommentsNum();
			Intent commentIntent = new Intent();
            // vPosition is the row index in the list, and hPosition is the index of the tag
            // currently selected inside that row's sticker item.
            commentIntent.putExtra("vPosition", index);
            commentIntent.putExtra("hPosition", tag.getPosition());
            commentIntent.putExtra("tagId", id);
            commentIntent.putExtra("commentsNum", commentNum);
            commentIntent.putExtra("fromPage", "Home");
            // The context is cast to Activity, so it must be one. The screen starts for a result
            // with request code 19 and a fade-in enter animation.
            commentIntent.setClass(controller.context, CommentListActivity.class);
            
            ((Activity)controller.context).startActivityForResult(commentIntent, 19);
            ((Activity)controller.context).overridePendingTransition(android.R.anim.fade_in, 
					R.anim.no_anim);
		} catch (NullPointerException e) {
			// A null anywhere in the lookup chain cancels the launch, and only the stack trace is
			// printed.
			e.printStackTrace();
		}
	}
}
