/*
 * Confirms clearing the search history. It dismisses the dialog, deletes the stored history
 * through SearchHistoryDatabase, and then refreshes the fragment's list.
 */
package com.linecorp.linesticker.fragment;

import android.view.View;

import com.linecorp.linesticker.database.SearchHistoryDatabase;
import com.linecorp.linesticker.ui.DialogHelper;

class SearchHistoryClearClickListener implements View.OnClickListener {
    final SearchHistoryFragment fragment;

    SearchHistoryClearClickListener(SearchHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        DialogHelper.dismissDialog();
        // The list is refreshed only after the clear call returns, so it shows the emptied store.
        new SearchHistoryDatabase(fragment.getActivity()).clearHistory();
        fragment.refreshHistoryView();
    }
}
