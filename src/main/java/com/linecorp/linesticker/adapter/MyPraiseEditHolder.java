/*
 * Caches an editable praise row's container, checkbox, text and sticker views for reuse.
 */
package com.linecorp.linesticker.adapter;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class MyPraiseEditHolder {
	LinearLayout overlay;
	CheckBox checkBox;
	TextView wordView;
	NetworkImageView stickerImage;
}
