/*
 * Holds the title and thumbnail views of one category row so the adapter can rebind them without
 * looking them up again.
 */
package com.linecorp.linesticker.fragment;

import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class CategoryViewHolder {
    TextView titleView;
    NetworkImageView thumbnail;

    final CategoryFragment fragment;
    
    CategoryViewHolder(final CategoryFragment fragment) {
        this.fragment = fragment;
    }
}
