/*
 * Holds the four child views of one sticker pack ranking row. RankStickerPackAdapter looks them up
 * once per inflated row and then reuses them through the view's tag.
 */
package com.linecorp.linesticker.activity;

import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

final class RankStickerPackViewHolder {
    TextView indexView;
    NetworkImageView image;
    TextView titleView;
    TextView authorView;
    private final RankStickerPackMoreActivity activity;

    RankStickerPackViewHolder(RankStickerPackMoreActivity activity) {
        this.activity = activity;
    }

}
