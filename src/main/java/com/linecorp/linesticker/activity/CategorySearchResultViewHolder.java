/*
 * Caches one search result row's header view and sticker image, so getView can rebind a recycled
 * row without looking the views up again.
 */
package com.linecorp.linesticker.activity;

import android.view.View;

import com.android.volley.toolbox.NetworkImageView;

class CategorySearchResultViewHolder
{
    final CategorySearchResultActivity activity;
    View              header;
    NetworkImageView  stickerImage;

    CategorySearchResultViewHolder(CategorySearchResultActivity categorySearchResultActivity)
    {
        this.activity = categorySearchResultActivity;
    }
}
