/*
 * List adapter that renders RankDailyMoreActivity's tags as ranked rows. It reads the activity's
 * tags list directly on every call, so the list and the adapter's count stay in step only while
 * the activity notifies or replaces the adapter after a change. Rows are recycled through a
 * RankDailyViewHolder kept in the view tag.
 */
package com.linecorp.linesticker.activity;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.linecorp.linesticker.R;
import com.linecorp.linesticker.model.TagModel;
import com.linecorp.linesticker.util.AppUtils;

class RankDailyAdapter extends BaseAdapter {
	final RankDailyMoreActivity activity;

	RankDailyAdapter(RankDailyMoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return this.activity.tags.size();
	}

	@Override
	public Object getItem(int position) {
		return this.activity.tags.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView,
			ViewGroup parent) {
		// Only a fresh row inflates the layout and looks up its child views; recycled rows reuse
		// the holder stored in their tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(this.activity).inflate(
					R.layout.item_rank_daily, null);
			RankDailyViewHolder holder = new RankDailyViewHolder(
					this.activity);
			holder.indexView = ((TextView) convertView
					.findViewById(R.id.item_rank_daily_index_view));
			holder.stickerImage = ((NetworkImageView) convertView
					.findViewById(R.id.item_rank_daily_sticker_image));
			holder.textView = ((TextView) convertView
					.findViewById(R.id.item_rank_daily_text_view));
			holder.authorView = ((TextView) convertView
					.findViewById(R.id.item_rank_daily_author_view));
			holder.moreButton = convertView
					.findViewById(R.id.item_rank_daily_more_btn);
			convertView.setTag(holder);
		}
		RankDailyViewHolder holder = (RankDailyViewHolder) convertView
				.getTag();
		TagModel tagModel = this.activity.tags
				.get(position);
		// The shown rank is one-based: position 0 displays 1, and position 9 displays 10.
		holder.indexView
				.setText(String.valueOf(position + 1));
		// Rows at positions 0 to 2 get the color -16777216; every later row uses #a3aab5.
		if (position < 3)
			holder.indexView.setTextColor(-16777216);
		else
			holder.indexView
					.setTextColor(Color.parseColor("#a3aab5"));
		holder.textView.setText(tagModel.getText());
		holder.authorView.setText(tagModel
				.getNickname());
		AppUtils.loadNetworkImage(this.activity.imageLoader,
				holder.stickerImage,
				tagModel.getKeyUrl());
		View moreButton = holder.moreButton;
		// A new listener is set on each bind, so a recycled row's button opens the popup for the
		// tag it shows now, not the one it showed before.
		moreButton
				.setOnClickListener(new RankDailyItemClickListener(this,
						moreButton, tagModel));
		return convertView;
	}
}
