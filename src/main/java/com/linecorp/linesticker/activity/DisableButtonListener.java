/*
 * Disables the save button of the given SettingProfileActivity each time ViewCallback reports a
 * selected view; nothing here turns it back on.
 */
package com.linecorp.linesticker.activity;

import android.view.View;

import com.linecorp.linesticker.ui.ViewCallback;

class DisableButtonListener implements ViewCallback {

    final SettingProfileActivity activity;

    DisableButtonListener(SettingProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewSelected(View view) {
        this.activity.saveButton
                .setEnabled(false);
    }

}
