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
     * Only clears the settings through logout, with no screen change and no analytics event.
     */
    @Override
    public void onClick(View v) {
        // ログアウト
        activity.logout();
    }
}
