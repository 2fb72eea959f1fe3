/*
 * Clears the search input and then moves focus back to the input field through
 * accessRequestFocusView.
 */
package com.linecorp.linesticker.activity;

import android.view.View;

/**
 * クリックリスナ
 *
 */
class SearchClickListener implements View.OnClickListener {
    private final SearchActivity activity;

    /**
     * コンストラクタ
     *
     * @param activity SearchActivity
     */
    SearchClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.clearInput();
        SearchActivity.accessRequestFocusView(activity, activity.inputEdit);
    }
}
