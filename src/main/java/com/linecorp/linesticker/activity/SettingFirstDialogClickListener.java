/*
 * Handles the first option of the settings dialog. It starts takePhoto on the activity and then
 * closes the dialog given at construction, while the activity call runs with the dialog still
 * open.
 */
package com.linecorp.linesticker.activity;

import android.app.Dialog;
import android.view.View;

/**
 * ダイアログメニュー設定
 *
 */
class SettingFirstDialogClickListener implements View.OnClickListener {
    private final SettingActivity activity;
    private final Dialog addDialog;

    /**
     * コンストラクタ
     *
     * @param activity SettingActivity
     * @param addDialog ダイアログ
     */
    SettingFirstDialogClickListener(SettingActivity activity,Dialog addDialog) {
        this.activity = activity;
        this.addDialog = addDialog;
    }

    @Override
    public void onClick(View v) {
        activity.takePhoto();
        addDialog.dismiss();
    }
}
