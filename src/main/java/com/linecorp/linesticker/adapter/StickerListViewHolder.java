/*
 * Plain holder for one sticker list row's root, image, title, subtitle and date views.
 */
package com.linecorp.linesticker.adapter;

import android.view.View;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

/**
 * 贴图列表 Holder
 */


class StickerListViewHolder {
    TextView subtitle;
    TextView date;
    TextView title;
    NetworkImageView image;
    View root;

}
