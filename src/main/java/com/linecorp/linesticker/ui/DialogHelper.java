/*
 * Static helpers that build a non-cancelable progress dialog and show at most one alert dialog at
 * a time. The alert is kept in a package-visible static field. showAlertDialog fills that field,
 * and DialogDismissListener clears it when the alert is dismissed. A request made while an alert
 * is showing is dropped. Progress dialogs are built fresh and returned, so the caller shows and
 * dismisses them.
 */
package com.linecorp.linesticker.ui;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.linecorp.linesticker.R;
import com.linecorp.linesticker.ui.notice.CustomAlertDialog;
import com.linecorp.linesticker.util.AppUtils;

public class DialogHelper {

    /**
     * Holds only the alert from showAlertDialog, never a progress dialog; it is null before the
     * first alert and again after each dismiss.
     */
    static CustomAlertDialog progressDialog = null;

    public static Dialog createProgressDialog(Context context) {
        return createProgressDialogWithMessage(context, null);
    }

    public static Dialog createProgressDialogWithMessage(Context context, String message) {
        // This local shadows the static field, so dismissDialog does not act on the dialog
        // returned here.
        Dialog progressDialog = new Dialog(context, R.style.CustomProgressDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.view_customprogressdialog, null);
        int paddingLeftAndRight = 30;
        DisplayMetrics displaymetrics = context.getResources().getDisplayMetrics();
        // The width is the screen width less 30dp; for example, 1080px minus 90px at density 3
        // gives 990px.
        int width = displaymetrics.widthPixels - AppUtils.dpToPx(context, paddingLeftAndRight);
        progressDialog.setContentView(view, new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        return progressDialog;
    }

    public static void dismissDialog() {
        // Expects an alert from showAlertDialog that has not yet been dismissed, since the field
        // is null otherwise.
        progressDialog.dismiss();
    }

    public static void showAlertDialog(Context context, String msg, String positiveText, View.OnClickListener positiveListener, String negativeText, View.OnClickListener negativeListener) {
        DialogHelper.showAlertDialog(context, msg, positiveText, positiveListener, negativeText, negativeListener, false, false);
    }

    public static void showAlertDialog(Context context, String msg, String poText, android.view.View.OnClickListener listener, String ngText, android.view.View.OnClickListener listener2, boolean flag) {
        DialogHelper.showAlertDialog(context, msg, poText, listener, ngText, listener2, flag, false);
    }

    public static void showAlertDialog(Context context, String msg, String poText, android.view.View.OnClickListener listener, String ngText, android.view.View.OnClickListener listener2, boolean flag,
                                       boolean flag1) {
        // flag sets whether the back key cancels the alert, and flag1 sets whether an outside
        // touch cancels it.
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = new CustomAlertDialog(context);
            progressDialog.setMessage(msg);
            progressDialog.setPositiveButton(poText, listener);
            progressDialog.setNegativeButton(ngText, listener2);
            progressDialog.setCancelable(flag);
            progressDialog.setCanceledOnTouchOutside(flag1);
            progressDialog.setOnDismissListener(new DialogDismissListener());
            progressDialog.show();
        }
    }

}
