package com.linecorp.linesticker.activity;

import com.android.volley.ad;
import com.android.volley.w;
import com.linecorp.linesticker.ui.SimpleProgressDialog;
import com.linecorp.linesticker.util.AppUtils;

/**
 * アカウントエラー
 *
 */
class SettingErrorListener implements w {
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
    public void a(ad error) {
        // ユーザー情報エラー
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        AppUtils.showVolleyError(activity, error);
    }
}
