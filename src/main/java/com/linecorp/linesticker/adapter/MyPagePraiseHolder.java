/*
 * Caches one praise row's sticker, text and overlay views, kept in the row's tag.
 */
package com.linecorp.linesticker.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class MyPagePraiseHolder {
	// 	<!-- 응원한 스티커 -->
	NetworkImageView stickerImage;
	TextView wordView;
	LinearLayout overlay;
}
