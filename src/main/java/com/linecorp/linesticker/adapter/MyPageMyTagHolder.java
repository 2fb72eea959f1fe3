/*
 * Holds one my-tag row's child views; the holder is stored in the row's tag so that
 * MyPageMyTagAdapter looks them up only when a row is inflated.
 */
package com.linecorp.linesticker.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class MyPageMyTagHolder {

	NetworkImageView stickerImage;
	TextView wordView;
	TextView dateView;

	TextView praiseCountView;
	TextView battleCountView;

	// 	<!-- 해외 block -->
	LinearLayout overlay;
}
