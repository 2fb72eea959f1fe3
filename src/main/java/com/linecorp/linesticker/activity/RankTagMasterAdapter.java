/*
 * Binds the tag master ranking list, reading count, items and rows straight from the activity's
 * tags list. Each new row view gets a RankTagMasterViewHolder stored as its tag. Every getView
 * then refills the holder with header visibility, one-based rank, nickname, formatted praise
 * count, crown and a rounded avatar. Each per-position setting is written in both directions, so
 * recycled rows carry nothing over from their last position.
 */
package com.linecorp.linesticker.activity;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.linecorp.linesticker.R;
import com.linecorp.linesticker.model.TagModel;
import com.linecorp.linesticker.util.AppUtils;

/**
 * アダプタ
 *
 */
final class RankTagMasterAdapter extends BaseAdapter {
    private final RankTagMasterMoreActivity activity;

    /**
     * コンストラクタ
     *
     * @param activity RankTagMasterMoreActivity
     */
    RankTagMasterAdapter(RankTagMasterMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.tags.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids are not tied to the user a row shows.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The layout is inflated and its views are found only for a new row; recycled rows reuse
        // the saved holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(
                    R.layout.item_rank_tag_master_container, null);
            RankTagMasterViewHolder viewHolder = new RankTagMasterViewHolder(activity);
            viewHolder.header = convertView.findViewById(R.id.item_rank_tag_master_header);
            viewHolder.indexView = (TextView) convertView.findViewById(
                    R.id.item_rank_tag_master_index_view);
            viewHolder.avatarImage = (NetworkImageView) convertView.findViewById(
                    R.id.item_rank_tag_master_avatar_image);
            viewHolder.nameView = (TextView) convertView.findViewById(
                    R.id.item_rank_tag_master_name_view);
            viewHolder.praisedCountView = (TextView) convertView.findViewById(
                    R.id.item_rank_tag_master_praised_count_view);
            viewHolder.crownIcon = (ImageView) convertView.findViewById(
                    R.id.item_rank_tag_master_crown_cion);

            convertView.setTag(viewHolder);
        }
        RankTagMasterViewHolder holder = (RankTagMasterViewHolder) convertView.getTag();

        // The header is shown for positions 0, 1 and 2 only, the same top three that get black
        // rank text below.
        if (position <= 2) {
            holder.header.setVisibility(View.VISIBLE);
        } else {
            holder.header.setVisibility(View.GONE);
        }
        TagModel tag = activity.tags.get(position);
        holder.indexView.setText(String.valueOf(position + 1));
        if (position < 3) {
            holder.indexView.setTextColor(Color.BLACK);
        } else {
            holder.indexView.setTextColor(Color.parseColor("#a3aab5"));
        }
        holder.nameView.setText(tag.getNickname());
        // The displayed text comes from the activity's accessFormatCount, not from the raw
        // getGoodCount value.
        holder.praisedCountView.setText(RankTagMasterMoreActivity.accessFormatCount(activity, tag.getGoodCount()));
        // The crown appears only on position 0, the first-ranked row, and is hidden on every other
        // row.
        holder.crownIcon.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        // Rounding is turned on at every bind, before the profile image is loaded, for new and
        // recycled views alike.
        holder.avatarImage.setRoundCornerImage(true);
        AppUtils.loadProfileImage(activity.imageLoader, holder.avatarImage, tag.getUrl());

        return convertView;
    }
}
