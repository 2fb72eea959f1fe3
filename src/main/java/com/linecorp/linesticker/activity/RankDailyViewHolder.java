/*
 * Holds the child views of one daily rank row, so RankDailyAdapter looks them up once per inflated
 * row rather than on every bind.
 */
package com.linecorp.linesticker.activity;

import android.view.View;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class RankDailyViewHolder {
	TextView indexView;
	NetworkImageView stickerImage;
	TextView textView;
	TextView authorView;
	View moreButton;
	final RankDailyMoreActivity activity;

	RankDailyViewHolder(RankDailyMoreActivity activity) {
		this.activity = activity;
	}
}
