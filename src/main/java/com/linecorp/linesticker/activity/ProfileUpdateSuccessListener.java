package com.linecorp.linesticker.activity;

import com.linecorp.linesticker.LineStickerApplication;
import com.linecorp.linesticker.model.UserNameModel;
import com.linecorp.linesticker.ui.SimpleProgressDialog;
import com.linecorp.linesticker.util.AppUtils;

class ProfileUpdateSuccessListener implements com.android.volley.Response.Listener<UserNameModel> {

    private final SimpleProgressDialog progressDialog;
    final SettingProfileActivity activity;

    ProfileUpdateSuccessListener(SettingProfileActivity activity,
            SimpleProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(UserNameModel response) {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }

        if (response != null) {
            String userId = response.getSuid();
            String token = response.getName();
            String countryCode = response.getPublicKey();
            String profileImg = response.getUrl();

            AppUtils.saveSessionInfo(this.activity, userId, countryCode, token, profileImg);

            LineStickerApplication.getInstance().setLanguageCode(userId);
            LineStickerApplication.getInstance().setToken(token);
            LineStickerApplication.getInstance().setUserId(profileImg);
            LineStickerApplication.getInstance().setCountryCode(countryCode);

            AppUtils.loadProfileImage(this.activity.imageLoader, this.activity.userHeader, AppUtils.getAccessToken());
        }
    }
}
