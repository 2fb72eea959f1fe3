/*
 * Caches the views of one tag master ranking row, including the header and crown that
 * RankTagMasterAdapter shows or hides per position. This way findViewById runs only when a row is
 * inflated.
 */
package com.linecorp.linesticker.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

/**
 * ランキング項目のビューホルダ
 *
 */
final class RankTagMasterViewHolder {
    View header;
    TextView indexView;
    NetworkImageView avatarImage;
    TextView nameView;
    TextView praisedCountView;
    ImageView crownIcon;
    private final RankTagMasterMoreActivity activity;

    /**
     * コンストラクタ
     *
     * @param activity RankTagMasterMoreActivity
     */
    RankTagMasterViewHolder(RankTagMasterMoreActivity activity) {
        this.activity = activity;
    }

}
