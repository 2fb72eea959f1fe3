/*
 * Supplies the daily-ranking rows for RankFragment's list from the fragment's dailyRanks, which
 * applyRankData() caps at five entries. Each row shows the rank number, text, nickname and sticker
 * image. Each row also wires a more button that opens the tag popup through
 * RankDailyMoreClickListener.
 */
package com.linecorp.linesticker.fragment;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.linecorp.linesticker.R;
import com.linecorp.linesticker.model.TagModel;
import com.linecorp.linesticker.ui.ListAdapter2;
import com.linecorp.linesticker.util.AppUtils;

class RankDailyAdapter implements ListAdapter2 {
    final RankFragment fragment;

    RankDailyAdapter(RankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.dailyRanks.size();
    }

    @Override
    public View getItemView(int position) {
        // A new row is inflated on every call without recycling. With no parent given, the
        // inflater ignores the layout params of the row's root.
        View v = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.
                item_rank_daily, null);

        TextView indexView = (TextView)v.findViewById(R.id.item_rank_daily_index_view);
        NetworkImageView stickerImage = (NetworkImageView)v.
                findViewById(R.id.item_rank_daily_sticker_image);
        TextView textView = (TextView)v.findViewById(R.id.item_rank_daily_text_view);
        TextView authorView = (TextView)v.findViewById(R.id.item_rank_daily_author_view);
        View moreButton = v.findViewById(R.id.item_rank_daily_more_btn);
        View baseLine = v.findViewById(R.id.item_rank_daily_base_line);

        TagModel model = fragment.dailyRanks.get(position);

        // Ranks are shown 1-based, so position 0 displays "1".
        indexView.setText(String.valueOf(position + 1));
        // Only rank 4 and below get the grey index color; the top three keep the layout's color.
        if (position >= 3) {
            indexView.setTextColor(Color.parseColor("#a3aab5"));
        }

        textView.setText(model.getText());
        authorView.setText(model.getNickname());
        AppUtils.loadNetworkImage(fragment.imageLoader, stickerImage, model.getKeyUrl());
        // Each row gets its own listener holding that row's model and button, so the popup is
        // anchored to the button that was tapped.
        moreButton.setOnClickListener(new RankDailyMoreClickListener(this, moreButton, model));
        // The separator is hidden only under the last row. With three rows, positions 0 and 1 show
        // it and position 2 hides it.
        baseLine.setVisibility(position < fragment.dailyRanks.size() - 1 ? View.VISIBLE : View.GONE);
        return v;
    }
}
