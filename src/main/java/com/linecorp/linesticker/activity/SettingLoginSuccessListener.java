/*
 * Applies a successful user-info reply on the settings screen. It closes the progress dialog, then
 * stores suid, name, public key and image URL both through saveSessionInfo and on the application
 * singleton. Finally it reloads the header avatar.
 */
package com.linecorp.linesticker.activity;

import com.android.volley.Response;
import com.linecorp.linesticker.LineStickerApplication;
import com.linecorp.linesticker.model.UserNameModel;
import com.linecorp.linesticker.ui.SimpleProgressDialog;
import com.linecorp.linesticker.util.AppUtils;

/**
 * レスポンスのサクセスが取得した
 *
 */
class SettingLoginSuccessListener implements Response.Listener<UserNameModel> {
    private final SettingActivity activity;
    private final SimpleProgressDialog progressDialog;

    /**
     * コンストラクタ
     *
     * @param activity SettingActivity
     * @param progressDialog プログレスダイアログ
     */
    SettingLoginSuccessListener(SettingActivity activity, SimpleProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(UserNameModel result) {
        // ユーザー情報取得完了

        if (progressDialog != null && progressDialog.isShowing()) {
            // The dialog is closed before the null check, so it also closes when the result is
            // null.
            progressDialog.dismiss();
        }

        // A null result saves nothing and leaves the header as it was.
        if (result != null) {
            String suid = result.getSuid();
            String name = result.getName();
            String publicKey = result.getPublicKey();
            String profileImg = result.getUrl();
            // ユーザー情報を保存する
            AppUtils.saveSessionInfo(activity, suid, publicKey, name, profileImg);
            LineStickerApplication.getInstance().setSuid(suid);
            LineStickerApplication.getInstance().setNickname(name);
            LineStickerApplication.getInstance().setProfileImageUrl(profileImg);
            LineStickerApplication.getInstance().setPublicKey(publicKey);
            // UI更新処理
            String profileImageUrl = AppUtils.getProfileImageUrl();
            AppUtils.loadProfileImage(activity.imageLoader, activity.userHeader, profileImageUrl);
        }
    }
}
