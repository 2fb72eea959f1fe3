/*
 * Runs a search again for a tapped history entry and then hides the keyboard. The host activity
 * must be a SearchActivity, or the casts throw.
 */
package com.linecorp.linesticker.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.linecorp.linesticker.activity.SearchActivity;

class SearchHistoryItemClickListener implements AdapterView.OnItemClickListener {
    final SearchHistoryFragment fragment;

    SearchHistoryItemClickListener(SearchHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes historyList directly, so the list view must show historyList in the
        // same order with no header rows.
        String keyword = fragment.historyList.get(position);

        ((SearchActivity)fragment.getActivity()).performSearch(keyword);
        ((SearchActivity)fragment.getActivity()).hideKeyboard();
    }
}
