/*
 * Runs after the account has been deleted. It closes the progress dialog, sends the app back to
 * the guide screen through restartToGuide with EXTRA_RESULT set to false, and records a "Delete
 * Account" settings event when online. This matches the log-out button's flow, differing only in
 * the event action and in being triggered by a server reply instead of a click.
 */
package com.linecorp.linesticker.activity;

import android.content.Intent;

import com.android.volley.Response;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Logger;
import com.google.analytics.tracking.android.MapBuilder;
import com.linecorp.linesticker.model.UserNameModel;
import com.linecorp.linesticker.ui.SimpleProgressDialog;
import com.linecorp.linesticker.util.AppUtils;
import com.linecorp.linesticker.util.IntentKeys;
import com.linecorp.linesticker.util.NetworkUtils;

/**
 * レスポンスのサクセスが取得した
 *
 */
class SettingAccountDeleteSuccessListener implements Response.Listener<UserNameModel> {
    private final SettingAccountDeleteActivity activity;
    private final SimpleProgressDialog progressDialog;

    /**
     * コンストラクタ
     *
     * @param activity SettingAccountDeleteActivity
     * @param progressDialog プログレスダイアログ
     */
    SettingAccountDeleteSuccessListener(SettingAccountDeleteActivity activity,
                                        SimpleProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(UserNameModel result) {
        // アカウント削除完了
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // ログアウトして、初期画面へ遷移する
        Intent intent = new Intent();
        // False is the same EXTRA_RESULT value that the log-out button passes to restartToGuide.
        intent.putExtra(IntentKeys.EXTRA_RESULT, false);
        AppUtils.restartToGuide(activity, intent);
        // ネットワークに接続している場合、Google Analyticsのイベントを記録する。
        if (NetworkUtils.isNetworkAvailable(activity)){
            GoogleAnalytics.getInstance(activity).getLogger().setLogLevel(Logger.LogLevel.ERROR);
            // The label is an empty string, as in the log-out event.
            EasyTracker.getInstance(activity).send(MapBuilder.createEvent("Settings", "Delete Account", "", null).build());
        }
    }

}
