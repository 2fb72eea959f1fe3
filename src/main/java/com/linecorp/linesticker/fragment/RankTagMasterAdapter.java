/*
 * Fills RankFragment's tag-master grid three columns wide from the fragment's tagMasters, which
 * applyRankData() caps at six. Each cell shows the 1-based rank, nickname, a formatted praise
 * count and a rounded profile image. The crown icon appears only in the first cell, and
 * isLastTagMasterRow() decides which cells draw a divider.
 */
package com.linecorp.linesticker.fragment;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.linecorp.linesticker.R;
import com.linecorp.linesticker.model.TagModel;
import com.linecorp.linesticker.ui.GridAdapter;
import com.linecorp.linesticker.util.AppUtils;

class RankTagMasterAdapter implements GridAdapter {
    final RankFragment fragment;

    RankTagMasterAdapter(RankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getRowCount() {
        // Reads the entry count from the fragment's list on each call.
        return fragment.tagMasters.size();
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    /**
     * The flat index selects the data; row and col are not read here.
     */
    @Override
    public View getItemView(int index, int row, int col) {
        View v = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_rank_tag_master, null);

        TextView indexView = (TextView)v.findViewById(R.id.item_rank_tag_master_index_view);
        NetworkImageView avatarImage = (NetworkImageView)v.findViewById(R.id.item_rank_tag_master_avatar_image);
        TextView nameView = (TextView)v.findViewById(R.id.item_rank_tag_master_name_view);
        TextView praisedCountView = (TextView)v.findViewById(R.id.item_rank_tag_master_praised_count_view);
        ImageView crownIconView = (ImageView)v.findViewById(R.id.item_rank_tag_master_crown_cion);
        View baseLine = v.findViewById(R.id.item_rank_tag_master_base_line);

        TagModel model = fragment.tagMasters.get(index);

        indexView.setText(String.valueOf(index + 1));
        if (index >= 3) {
            indexView.setTextColor(Color.parseColor("#a3aab5"));
        }

        nameView.setText(model.getNickname());
        // The count goes through the fragment's shared format, so 12345 shows as "12,345".
        praisedCountView.setText(fragment.formatCount(model.getGoodCount()));

        // The crown marks only index 0, the top-ranked entry.
        crownIconView.setVisibility(index == 0 ? View.VISIBLE : View.GONE);

        // Rounding is turned on before the image load starts, so the loaded image is drawn
        // rounded.
        avatarImage.setRoundCornerImage(true);
        AppUtils.loadProfileImage(fragment.imageLoader, avatarImage, model.getKeyUrl());
        // Cells in the last row of three drop the divider. With six entries, indexes 3 to 5 hide
        // it.
        baseLine.setVisibility(!fragment.isLastTagMasterRow(index) ? View.VISIBLE : View.GONE);
        return v;
    }
}
