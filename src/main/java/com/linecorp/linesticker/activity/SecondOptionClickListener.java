/*
 * Handles a click on a dialog option: it asks the SettingProfileActivity to pick an image, then
 * dismisses the dialog it was built with.
 */
package com.linecorp.linesticker.activity;

import android.app.Dialog;
import android.view.View;

class SecondOptionClickListener implements android.view.View.OnClickListener {

    private final Dialog dialog;

    final SettingProfileActivity activity;

    SecondOptionClickListener(SettingProfileActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.activity.pickImage();
        this.dialog.dismiss();
    }
}
