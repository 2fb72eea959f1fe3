/*
 * Handles a click on a dialog option: it asks the SettingProfileActivity to fetch the user info,
 * then dismisses the dialog it was built with.
 */
package com.linecorp.linesticker.activity;

import android.app.Dialog;
import android.view.View;

class ThirdOptionClickListener implements android.view.View.OnClickListener {

    final SettingProfileActivity activity;

    private final Dialog dialog;

    ThirdOptionClickListener(SettingProfileActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.activity.fetchUserInfo();
        this.dialog.dismiss();
    }
}
