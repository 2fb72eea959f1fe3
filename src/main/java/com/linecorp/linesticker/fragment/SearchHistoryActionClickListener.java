/*
 * Click handler for the search-history action view that asks SearchHistoryFragment to show its
 * delete-all dialog.
 */
package com.linecorp.linesticker.fragment;

import android.view.View;

class SearchHistoryActionClickListener implements View.OnClickListener {
    final SearchHistoryFragment fragment;

    SearchHistoryActionClickListener(SearchHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showDeleteAllDialog();
    }
}
