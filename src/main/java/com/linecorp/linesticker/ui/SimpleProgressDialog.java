/*
 * Non-cancelable dialog showing a simple progress layout, centered and as wide as the screen less
 * 18dp on each side.
 */
package com.linecorp.linesticker.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.linecorp.linesticker.R;
import com.linecorp.linesticker.util.AppUtils;

public class SimpleProgressDialog extends Dialog {

    public SimpleProgressDialog(Context context) {
        super(context, R.style.SimpleAlertDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_simple_progress, null);
        setContentView(view);
        setCancelable(false);
        android.view.WindowManager.LayoutParams layoutparams = getWindow().getAttributes();
        int i = AppUtils.dpToPx(context, 18);
        // -2 is WRAP_CONTENT and gravity 17 is CENTER; for example, a 1080px screen with 18dp as
        // 54px gives a width of 972px.
        layoutparams.height = -2;
        layoutparams.width = context.getResources().getDisplayMetrics().widthPixels - 2 * i;
        layoutparams.gravity = 17;
        getWindow().setAttributes(layoutparams);
    }
}
