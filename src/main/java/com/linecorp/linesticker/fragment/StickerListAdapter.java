/*
 * Binds the fragment's sticker list to grid cells. Each cell shows the sticker image, then looks
 * up the sticker id in the fragment's tagMap: with a TagInfo it shows the tag container and tag
 * text, and without one it shows the untagged container. Because cells are recycled, these
 * visibilities are set in both branches on every bind.
 */
package com.linecorp.linesticker.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.linecorp.linesticker.R;
import com.linecorp.linesticker.model.StickerModel;
import com.linecorp.linesticker.util.AppUtils;

class StickerListAdapter extends BaseAdapter {
	final StickerListFragment fragment;

	StickerListAdapter(final StickerListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		return fragment.stickers.size();
	}

	@Override
	public Object getItem(int position) {
		return fragment.stickers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// All subviews are looked up once per inflated cell and kept in the holder; later
			// binds use only the holder fields.
			StickerViewHolder holder = new StickerViewHolder(fragment);
			convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_sticker_list, null);
			holder.rootView = convertView.findViewById(R.id.item_sticker_list_sticker_header);
			holder.stickerImage = (NetworkImageView) convertView.findViewById(R.id.item_sticker_list_sticker_image);
			holder.iconView = convertView.findViewById(R.id.item_sticker_list_tag_container);
			holder.titleText = (TextView) convertView.findViewById(R.id.item_sticker_list_tag_text_view);
			holder.goodButton = convertView.findViewById(R.id.item_sticker_list_delete_btn);
			holder.shareButton = convertView.findViewById(R.id.item_sticker_list_notag_container);
			holder.moreButton = convertView.findViewById(R.id.item_sticker_list_add_btn);
			holder.badgeView = convertView.findViewById(R.id.item_sticker_list_sticker_offset);
			holder.divider = convertView.findViewById(R.id.item_sticker_list_content);
			convertView.setTag(holder);
		}

		StickerViewHolder holder = (StickerViewHolder) convertView.getTag();
		// Only positions 0 and 1 show these two views; from position 2 on they are hidden.
		holder.badgeView.setVisibility(position <= 1 ? View.VISIBLE : View.GONE);
		holder.rootView.setVisibility(position <= 1 ? View.VISIBLE : View.GONE);
		StickerModel sticker = fragment.stickers.get(position);
		AppUtils.loadNetworkImage(fragment.imageLoader, holder.stickerImage, sticker.getUrl());

		TagInfo tagInfo = fragment.getTagInfo(sticker.getId());
		// A null TagInfo means untagged. That covers an id that was never stored and one stored
		// with a null value after a delete or a non-zero add-tag result.
		if (tagInfo != null) {
			holder.iconView.setVisibility(View.VISIBLE);
			holder.shareButton.setVisibility(View.GONE);
			holder.titleText.setText(tagInfo.tagText);
			// This listener receives the current sticker and its TagInfo, and is rebuilt on each
			// bind because a recycled cell may now show another sticker.
			holder.goodButton.setOnClickListener(new StickerModelClickListener(this, sticker, tagInfo));
		} else {
			holder.iconView.setVisibility(View.GONE);
			holder.shareButton.setVisibility(View.VISIBLE);
			holder.moreButton.setOnClickListener(new StickerActionClickListener(this, sticker));
		}

		// The divider view gets its listener in both branches, so every cell has it whatever its
		// tag state.
		holder.divider.setOnClickListener(new TagDetailClickListener(this, sticker));

		return convertView;
	}
}
