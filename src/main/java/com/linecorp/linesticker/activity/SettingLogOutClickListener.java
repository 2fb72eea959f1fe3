/*
 * Confirms log-out from the settings alert. It closes the alert, restarts into the guide screen
 * with EXTRA_RESULT set to false, and records a "Log Out" settings event when online. Cancelling
 * is handled by the separate simple listener, which only closes the alert.
 */
package com.linecorp.linesticker.activity;

import android.content.Intent;
import android.view.View;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Logger;
import com.google.analytics.tracking.android.MapBuilder;
import com.linecorp.linesticker.util.AppUtils;
import com.linecorp.linesticker.util.IntentKeys;
import com.linecorp.linesticker.util.NetworkUtils;

/**
 * ログアウトボタン
 *
 */
class SettingLogOutClickListener implements View.OnClickListener {
    private final SettingActivity activity;

    /**
     * コンストラクタ
     * @param activity SettingActivity
     */
    SettingLogOutClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Closes the dialog; restartToGuide below clears the settings.
        activity.hideAlertDialog();
        // ログアウトして、初回起動画面へ遷移する
        Intent intent = new Intent();
        intent.putExtra(IntentKeys.EXTRA_RESULT, false);
        AppUtils.restartToGuide(activity, intent);
        // ネットワークに接続している場合、Google Analyticsのイベントを記録する。
        if (NetworkUtils.isNetworkAvailable(activity)){
            GoogleAnalytics.getInstance(activity).getLogger().setLogLevel(Logger.LogLevel.ERROR);
            EasyTracker.getInstance(activity).send(MapBuilder.createEvent("Settings", "Log Out", "", null).build());
        }
    }
}
