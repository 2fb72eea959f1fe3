/*
 * Opens a TagGalleryView menu for the current tag of the clicked row, anchored to the clicked
 * view. The menu is built from the tag id, the sticker id, the sticker URL and the row index, then
 * stored in the adapter's tagGallery. It is wired so that dismissing it plays the out animation,
 * and its sticker and tag actions go back to the adapter.
 */
package com.linecorp.linesticker.adapter;

import android.app.Activity;
import android.view.View;

import com.linecorp.linesticker.model.TagListStickerItem;
import com.linecorp.linesticker.model.TagListStickerModel;
import com.linecorp.linesticker.model.TagListTagItem;
import com.linecorp.linesticker.model.TagListTagModel;
import com.linecorp.linesticker.ui.notice.TagGalleryView;
import com.linecorp.linesticker.util.AppUtils;

class TagMenuClickListener implements View.OnClickListener {
	final HomeTagListAdapter controller;
	
	TagMenuClickListener(HomeTagListAdapter controller) {
		this.controller = controller;
	}

	@Override
	public void onClick(View v) {
		try {
			TagItemHolder holder = (TagItemHolder)v.getTag();
			int position = holder.position;
			TagListTagItem item = ((TagListStickerItem)controller.tagListItems
					.get(position)).getCurrentTag();
			TagListTagModel tag = item.getTag();
			TagListStickerModel sticker = item.getSticker();
			controller.tagGallery = new TagGalleryView(
					controller.context,
					tag.getId(),
					sticker.getId(),
					sticker.getUrl(),
					position);
			AppUtils.playRootInAnimation((Activity)controller.context);
			// The negative y offset shifts the drop-down up by 48dp converted to pixels, so it
			// overlaps the anchor instead of sitting below it.
			controller.tagGallery.showAsDropDown(v, 0, -AppUtils.dpToPx(controller.context, 48.0F));
			controller.tagGallery.setOnDismissListener(new PopupDismissListener(controller));
			// The adapter is the target for both action callbacks, so it must implement both
			// listener types.
			controller.tagGallery.setOnStickerActionListener(controller);
			controller.tagGallery.setOnTagActionListener(controller);
			
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}
}
