package com.linecorp.linesticker.activity;

import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

/**
 * Caches the image and title views of a category row.
 */
class CategorySubViewHolder
{
    final CategorySubActivity activity;
    NetworkImageView  image;
    TextView          title;

    CategorySubViewHolder(CategorySubActivity categorySubActivity)
    {
        this.activity = categorySubActivity;
    }
}
