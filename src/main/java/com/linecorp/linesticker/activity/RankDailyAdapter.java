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

/**
 * Adapter over activity.tags for the daily ranking list. Rows are recycled through
 * RankDailyViewHolder.
 */
class RankDailyAdapter extends BaseAdapter {
	final RankDailyMoreActivity activity;

	RankDailyAdapter(RankDailyMoreActivity paramRankDailyMoreActivity) {
		this.activity = paramRankDailyMoreActivity;
	}

	@Override
	public int getCount() {
		return this.activity.tags.size();
	}

	@Override
	public Object getItem(int paramInt) {
		return this.activity.tags.get(paramInt);
	}

	@Override
	public long getItemId(int paramInt) {
		return paramInt;
	}

	@Override
	public View getView(int paramInt, View paramView,
			ViewGroup paramViewGroup) {
		// Views are only inflated and looked up on first use; recycled rows reuse the holder
		// stored in their tag.
		if (paramView == null) {
			paramView = LayoutInflater.from(this.activity).inflate(
					R.layout.item_rank_daily, null);
			RankDailyViewHolder holder = new RankDailyViewHolder(
					this.activity);
			holder.indexView = ((TextView) paramView
					.findViewById(R.id.item_rank_daily_index_view));
			holder.stickerImage = ((NetworkImageView) paramView
					.findViewById(R.id.item_rank_daily_sticker_image));
			holder.textView = ((TextView) paramView
					.findViewById(R.id.item_rank_daily_text_view));
			holder.authorView = ((TextView) paramView
					.findViewById(R.id.item_rank_daily_author_view));
			holder.moreButton = paramView
					.findViewById(R.id.item_rank_daily_more_btn);
			paramView.setTag(holder);
		}
		RankDailyViewHolder localRankDailyViewHolder = (RankDailyViewHolder) paramView
				.getTag();
		TagModel localTagModel = this.activity.tags
				.get(paramInt);
		// The rank shown is 1-based, e.g. position 0 displays "1".
		localRankDailyViewHolder.indexView
				.setText(String.valueOf(paramInt + 1));
		// The first three ranks use opaque black (-16777216 is 0xFF000000); all other ranks use a
		// grey.
		if (paramInt < 3)
			localRankDailyViewHolder.indexView.setTextColor(-16777216);
		else
			localRankDailyViewHolder.indexView
					.setTextColor(Color.parseColor("#a3aab5"));
		localRankDailyViewHolder.textView.setText(localTagModel.getText());
		localRankDailyViewHolder.authorView.setText(localTagModel
				.getNickname());
		AppUtils.loadNetworkImage(this.activity.imageLoader,
				localRankDailyViewHolder.stickerImage,
				localTagModel.getKeyUrl());
		// A new listener is set on every bind, so a recycled row always opens the popup for its
		// current tag.
		View localView = localRankDailyViewHolder.moreButton;
		localView
				.setOnClickListener(new RankDailyItemClickListener(this,
						localView, localTagModel));
		return paramView;
	}
}
