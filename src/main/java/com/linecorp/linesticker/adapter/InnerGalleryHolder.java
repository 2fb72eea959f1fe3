/*
 * Caches the tag text and sticker image views of one inner gallery cell.
 */
package com.linecorp.linesticker.adapter;

import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class InnerGalleryHolder {
	TextView tagText;
	NetworkImageView image;
}
