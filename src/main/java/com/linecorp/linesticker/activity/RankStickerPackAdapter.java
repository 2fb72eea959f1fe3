/*
 * Binds the sticker pack ranking list. Count, items and rows all read straight from the activity's
 * tags list, so the adapter keeps no copy of its own. Each row view is inflated once with a
 * RankStickerPackViewHolder stored in its tag. Every getView then refills that holder with the
 * rank number, title, author and image for the row's position.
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

/**
 * 人気ランキング一覧画面アダプタ
 *
 */
final class RankStickerPackAdapter extends BaseAdapter {
    private final RankStickerPackMoreActivity activity;

    /**
     * コンストラクタ
     *
     * @param activity RankStickerPackMoreActivity
     */
    RankStickerPackAdapter(RankStickerPackMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Follows the size of the shared activity list; an empty list gives an empty ranking.
        return activity.tags.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever the list's order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a new row inflates the layout and looks up its child views. Recycled rows reuse the
        // holder saved by setTag, so findViewById runs once per row view.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_rank_sticker_package,
                    null);
            RankStickerPackViewHolder viewHolder = new RankStickerPackViewHolder(activity);
            viewHolder.indexView = (TextView) convertView.findViewById(
                    R.id.item_rank_sticker_pack_index_view);
            viewHolder.image = (NetworkImageView) convertView.findViewById(R.id.item_rank_sticker_pack_image);
            viewHolder.titleView = (TextView) convertView.findViewById(
                    R.id.item_rank_sticker_pack_text_view);
            viewHolder.authorView = (TextView) convertView.findViewById(
                    R.id.item_rank_sticker_pack_author_view);

            convertView.setTag(viewHolder);
        }
        RankStickerPackViewHolder holder = (RankStickerPackViewHolder) convertView.getTag();
        TagModel tag = activity.tags.get(position);
        // The rank is one-based: position 0 shows "1".
        holder.indexView.setText(String.valueOf(position + 1));
        // Positions 0 to 2 get black text and the rest get grey. Both branches set a colour, so a
        // recycled top-three row does not keep its black text further down the list.
        if (position < 3) {
            holder.indexView.setTextColor(Color.BLACK);
        } else {
            holder.indexView.setTextColor(Color.parseColor("#a3aab5"));
        }
        holder.titleView.setText(tag.getTitle());
        holder.authorView.setText(tag.getAuthorName());
        // This runs on every bind, so a recycled view is given this row's URL instead of keeping
        // the previous row's image.
        AppUtils.loadNetworkImage(activity.imageLoader, holder.image, tag.getUrl());

        return convertView;
    }

}
