/*
 * On click, calls DialogHelper.dismissDialog and then finishes the Activity given to the
 * Lombok-generated constructor.
 */
package com.linecorp.linesticker.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.linecorp.linesticker.ui.DialogHelper;

import lombok.AccessLevel;
import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor(access = AccessLevel.PACKAGE)
class FinishActivityClickListener implements View.OnClickListener {
    /**
     * Must be an Activity, or the cast in onClick throws ClassCastException.
     */
    private final Context context;

    @Override
    public void onClick(View v) {
        DialogHelper.dismissDialog();
        ((Activity)context).finish();
    }
}
