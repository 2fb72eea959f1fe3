/*
 * Handles a failed account deletion. It closes the progress dialog if it is showing, then shows
 * the Volley error on the deletion screen, which stays open.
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
class SettingAccountDeleteErrorListener implements Response.ErrorListener {
    private final SettingAccountDeleteActivity activity;
    private final SimpleProgressDialog progressDialog;

    /**
     * コンストラクタ
     *
     * @param activity SettingAccountDeleteActivity
     * @param progressDialog プログレスダイアログ
     */
    SettingAccountDeleteErrorListener(SettingAccountDeleteActivity activity,
                                      SimpleProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // アカウント削除エラー
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        AppUtils.showVolleyError(activity, error);
    }

}
