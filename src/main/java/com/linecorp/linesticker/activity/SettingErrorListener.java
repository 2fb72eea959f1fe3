/*
 * Handles a failed user-info request on the settings screen. It closes the progress dialog if
 * still shown and displays the Volley error; nothing else on the screen is changed.
 */
package com.linecorp.linesticker.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.linecorp.linesticker.ui.SimpleProgressDialog;
import com.linecorp.linesticker.util.AppUtils;

/**
 * アカウントエラー
 *
 */
class SettingErrorListener implements Response.ErrorListener {
    private final SettingActivity activity;
    private final SimpleProgressDialog progressDialog;

    /**
     * コンストラクタ
     *
     * @param activity SettingActivity
     * @param progressDialog プログレスダイアログ
     */
    SettingErrorListener(SettingActivity activity, SimpleProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // ユーザー情報エラー
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        AppUtils.showVolleyError(activity, error);
    }
}
