/*
 * Adapts Android's AlertDialog.Builder to the DialogBuilder interface, so dialog setup can be
 * written against that interface. Each setter passes its value to one AlertDialog.Builder made in
 * the constructor. build turns the settings gathered so far into a Dialog, so every setter must
 * run before build for its value to appear.
 */
package jp.quatenex.common.android.notice.view.event;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class AndroidDialogBuilder implements DialogBuilder {
    /**
     * Holds every setting until build; assigned once in the constructor and never replaced.
     */
    private AlertDialog.Builder builder;

    public AndroidDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    @Override
    public Dialog build() {
        return builder.create();
    }

    @Override
    public void setCancelListener(final DialogInterface.OnCancelListener listener) {
        builder.setOnCancelListener(listener);
    }

    @Override
    public void setTitle(String title) {
        builder.setTitle(title);
    }

    @Override
    public void setPositiveButton(String label, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(label, listener);
    }

    @Override
    public void setCancelable(boolean cancelable) {
        builder.setCancelable(cancelable);
    }

    @Override
    public void setMessage(String msg) {
        builder.setMessage(msg);
    }

    @Override
    public void setNeutralButton(String label, DialogInterface.OnClickListener listener) {
        builder.setNeutralButton(label, listener);
    }

    @Override
    public void setNegativeButton(String label, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(label, listener);
    }
}
