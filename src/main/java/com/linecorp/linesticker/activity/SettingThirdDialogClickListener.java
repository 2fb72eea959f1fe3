/*
 * Handles the third option of the settings dialog. It calls fetchUserInfo on the activity and then
 * dismisses the dialog given at construction; the dialog itself is never passed to the activity.
 */
package com.linecorp.linesticker.activity;

import android.app.Dialog;
import android.view.View;

/**
 * ダイアログメニュー設定
 *
 */
class SettingThirdDialogClickListener implements View.OnClickListener {
    private final SettingActivity activity;
    private final Dialog addDialog;

    /**
     * コンストラクタ
     *
     * @param activity SettingActivity
     * @param addDialog ダイアログ
     */
    SettingThirdDialogClickListener(SettingActivity activity,Dialog addDialog) {
        this.activity = activity;
        this.addDialog = addDialog;
    }

    @Override
    public void onClick(View v) {
        activity.fetchUserInfo();
        addDialog.dismiss();
    }
}
