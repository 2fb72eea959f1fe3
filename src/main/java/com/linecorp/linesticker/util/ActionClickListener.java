/*
 * Handles a view click only by calling DialogHelper.dismissDialog, taking no other action.
 */
package com.linecorp.linesticker.util;

import android.view.View;

import com.linecorp.linesticker.ui.DialogHelper;

class ActionClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        DialogHelper.dismissDialog();
    }
}
