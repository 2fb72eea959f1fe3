/*
 * Holds the avatar, user name, tag text, like icon and like count views of one OtherTagListAdapter
 * row.
 */
package com.linecorp.linesticker.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

/**
 * 他人页面的标签列表 Holder
 */
class OtherTagViewHolder {
    TextView info;
    TextView praiseCount;
    TextView userName;
    NetworkImageView avatar;
    ImageView praiseIcon;
}
