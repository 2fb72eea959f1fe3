/*
 * Caches a result cell's header view and network image view so recycled cells need no further
 * lookups.
 */
package com.linecorp.linesticker.fragment;

import android.view.View;

import com.android.volley.toolbox.NetworkImageView;

class SearchResultViewHolder {
	final SearchResultFragment fragment;

	SearchResultViewHolder(SearchResultFragment fragment) {
		this.fragment = fragment;
	}

	View header;
	NetworkImageView stickerImage;
}
