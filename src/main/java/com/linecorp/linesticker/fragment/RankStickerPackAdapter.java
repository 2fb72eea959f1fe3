/*
 * Builds the sticker-pack ranking rows from RankFragment's stickerPacks, which applyRankData()
 * caps at five. Each row shows the 1-based rank, title, author name and cover image.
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

class RankStickerPackAdapter implements ListAdapter2 {
    final RankFragment fragment;

    RankStickerPackAdapter(RankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // Reads the fragment's list on every call, so the count follows whatever list
        // applyRankData() stored last.
        return fragment.stickerPacks.size();
    }

    @Override
    public View getItemView(int position) {
        // A fresh row is inflated on every call, without recycling and without a parent.
        View v = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.
                item_rank_sticker_package, null);

        TextView indexView = (TextView)v.findViewById(R.id.item_rank_sticker_pack_index_view);
        NetworkImageView coverImage = (NetworkImageView)v.
                findViewById(R.id.item_rank_sticker_pack_image);
        TextView textView = (TextView)v.findViewById(R.id.item_rank_sticker_pack_text_view);
        TextView authorView = (TextView)v.findViewById(R.id.item_rank_sticker_pack_author_view);
        View baseLine = v.findViewById(R.id.item_rank_sticker_pack_base_line);

        TagModel model = fragment.stickerPacks.get(position);

        indexView.setText(String.valueOf(position + 1));
        // Index numbers from the fourth row on are grey; position 3 shows "4" in grey.
        if (position >= 3) {
            indexView.setTextColor(Color.parseColor("#a3aab5"));
        }

        textView.setText(model.getTitle());
        authorView.setText(model.getAuthorName());
        AppUtils.loadNetworkImage(fragment.imageLoader, coverImage, model.getKeyUrl());
        // The divider shows under every row except the last. With five packs, only position 4
        // hides it.
        baseLine.setVisibility(position < fragment.stickerPacks.size() - 1 ? View.VISIBLE : View.GONE);
        return v;
    }
}
