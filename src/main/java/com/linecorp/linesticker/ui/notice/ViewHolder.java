/*
 * Caches a notice row's child views in the row's tag so that NoticeAdapter.getView skips
 * findViewById on recycled rows.
 */
package com.linecorp.linesticker.ui.notice;

import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class ViewHolder {

    final NoticePopup popup;
    NetworkImageView avatarImage;
    TextView titleView;
    TextView dateView;
    ImageView typeIcon;

    ViewHolder(NoticePopup popup) {
        this.popup = popup;
    }
}
