/*
 * On click, calls DialogHelper.dismissDialog, then AppUtils.restartApp with the
 * constructor-supplied context.
 */
package com.linecorp.linesticker.util;

import android.content.Context;
import android.view.View;

import com.linecorp.linesticker.ui.DialogHelper;

import lombok.AccessLevel;
import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor(access = AccessLevel.PACKAGE)
class OpenClickListener implements View.OnClickListener{

    private final Context context;

    @Override
    public void onClick(View v) {
        DialogHelper.dismissDialog();
        // Makes no Activity cast, unlike FinishActivityClickListener, so any Context is passed on.
        AppUtils.restartApp(context);
    }
};
