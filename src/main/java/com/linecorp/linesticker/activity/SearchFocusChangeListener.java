/*
 * When the search field gains focus, asks the activity for autocomplete on the field's trimmed
 * text.
 */
package com.linecorp.linesticker.activity;

import android.view.View;

/**
 * フォーカス変更リスナ
 *
 */
class SearchFocusChangeListener implements View.OnFocusChangeListener {
    private final SearchActivity activity;

    /**
     * コンストラクタ
     *
     * @param activity SearchActivity
     */
    SearchFocusChangeListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            String current = activity.inputEdit.getText().toString().trim();
            // Empty or whitespace-only text sends nothing: "  " trims to length 0. Losing focus
            // also does nothing.
            if (current.length() > 0) {
                activity.requestAutoComplete(current);
            }
        }
    }
}
