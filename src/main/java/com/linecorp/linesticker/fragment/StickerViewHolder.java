/*
 * Holds the views of one sticker row, including its badge, title, image, action buttons and root,
 * so a recycled row can be rebound without searching its layout again.
 */
package com.linecorp.linesticker.fragment;

import android.view.View;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class StickerViewHolder {
    View badgeView;
    TextView titleText;
    NetworkImageView stickerImage;
    View iconView;
    View divider;
    View shareButton;
    View goodButton;
    View moreButton;
    View rootView;

    final StickerListFragment owner;
    
    StickerViewHolder(final StickerListFragment owner) {
        this.owner = owner;
    }
}
