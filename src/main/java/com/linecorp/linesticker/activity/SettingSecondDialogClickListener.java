/*
 * Handles the second option of the settings dialog. It calls pickImage on the activity and then
 * dismisses the dialog given at construction, so pickImage starts while the dialog is still
 * showing.
 */
package com.linecorp.linesticker.activity;

import android.app.Dialog;
import android.view.View;

/**
 * ダイアログメニュー設定
 *
 */
class SettingSecondDialogClickListener implements View.OnClickListener {
    private final SettingActivity activity;
    private final Dialog addDialog;

    /**
     * コンストラクタ
     *
     * @param activity SettingActivity
     * @param addDialog ダイアログ
     */
    SettingSecondDialogClickListener(SettingActivity activity,Dialog addDialog) {
        this.activity = activity;
        this.addDialog = addDialog;
    }

    @Override
    public void onClick(View v) {
        activity.pickImage();
        addDialog.dismiss();
    }
}
