/*
 * Forwards a like-button click on a home tag-list row to the adapter's OnLikeToggleListener, with
 * the row's current tag and the like state to switch to. When no listener is set, the click does
 * nothing.
 */
package com.linecorp.linesticker.adapter;

import android.view.View;

import com.linecorp.linesticker.model.TagListStickerItem;
import com.linecorp.linesticker.model.TagListTagItem;

class LikeClickListener implements View.OnClickListener {
	final HomeTagListAdapter controller;
	
	LikeClickListener(HomeTagListAdapter controller) {
		this.controller = controller;
	}

	@Override
	public void onClick(View v) {
		try {
			if(controller.clickListener != null) {
				// Disables the button so repeated taps are ignored; this class never enables it
				// again.
				v.setEnabled(false);
				TagItemHolder holder = 
						(TagItemHolder)v.getTag();
				TagListTagItem tagItem = ((TagListStickerItem)controller.tagListItems
						.get(holder.position))
						.getCurrentTag();
				// The requested state is the inverse of the button's selection: an unselected
				// button asks for true, a like.
				controller.clickListener.onLikeToggled(
						v,
						holder.goodText,
						!v.isSelected(),
						tagItem);
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}

}
