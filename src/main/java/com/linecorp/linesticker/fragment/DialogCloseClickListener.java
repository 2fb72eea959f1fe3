/*
 * Click handler for SearchHistoryFragment that asks DialogHelper to dismiss its dialog.
 */
package com.linecorp.linesticker.fragment;

import android.view.View;

import com.linecorp.linesticker.ui.DialogHelper;

class DialogCloseClickListener implements View.OnClickListener {
    final SearchHistoryFragment fragment;

    DialogCloseClickListener(SearchHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        DialogHelper.dismissDialog();
    }
}
