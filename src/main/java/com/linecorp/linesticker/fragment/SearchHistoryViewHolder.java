/*
 * Caches a history row's title view and delete control so getView need not look them up again.
 */
package com.linecorp.linesticker.fragment;

import android.view.View;
import android.widget.TextView;

class SearchHistoryViewHolder {
	final SearchHistoryFragment fragment;

	SearchHistoryViewHolder(SearchHistoryFragment fragment) {
		this.fragment = fragment;
	}

	TextView titleView;
	View deleteButton;
}
