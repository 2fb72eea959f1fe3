/*
 * Applies a successful profile update response. It closes the progress dialog, saves the returned
 * suid, name, public key and image url, copies them into the application singleton and reloads the
 * header image.
 */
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

        // A null response only closes the dialog; no session state changes and no message is
        // shown.
        if (response != null) {
            String suid = response.getSuid();
            String name = response.getName();
            String publicKey = response.getPublicKey();
            String profileImg = response.getUrl();

            // The values are saved first, and then the same four values update the in-memory
            // application state.
            AppUtils.saveSessionInfo(this.activity, suid, publicKey, name, profileImg);

            LineStickerApplication.getInstance().setSuid(suid);
            LineStickerApplication.getInstance().setNickname(name);
            LineStickerApplication.getInstance().setProfileImageUrl(profileImg);
            LineStickerApplication.getInstance().setPublicKey(publicKey);

            // The header loads the url that AppUtils.getProfileImageUrl() returns, not the local
            // profileImg directly.
            AppUtils.loadProfileImage(this.activity.imageLoader, this.activity.userHeader, AppUtils.getProfileImageUrl());
        }
    }
}
