/*
 * Handles a click on a dialog option: it asks the SettingProfileActivity to take a photo, then
 * dismisses the dialog it was built with.
 */
package com.linecorp.linesticker.activity;

import android.app.Dialog;
import android.view.View;

class FirstOptionClickListener implements View.OnClickListener {

    private final Dialog dialog;
    final SettingProfileActivity activity;

    FirstOptionClickListener(SettingProfileActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.activity.takePhoto();
        this.dialog.dismiss();
    }
}
