/*
 * Caches one package row's sticker image, name and author views for reuse.
 */
package com.linecorp.linesticker.adapter;

import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class MyPagePackageHolder {
	NetworkImageView stickerImage;
	TextView wordView;
	TextView companyView;
}
