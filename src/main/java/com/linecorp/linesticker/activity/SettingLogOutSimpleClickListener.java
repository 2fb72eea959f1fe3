package com.linecorp.linesticker.activity;

import android.view.View;

/**
 * 簡単ログアウトボタン
 *
 */
class SettingLogOutSimpleClickListener implements View.OnClickListener {
    private final SettingActivity activity;

    /**
     * コンストラクタ
     *
     * @param activity SettingActivity
     */
    SettingLogOutSimpleClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    /**
     * Only closes the dialog: the cancel button does not log out.
     */
    @Override
    public void onClick(View v) {
        activity.hideAlertDialog();
    }
}
