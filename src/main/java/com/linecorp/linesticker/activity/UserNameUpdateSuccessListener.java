package com.linecorp.linesticker.activity;

import android.widget.Toast;

import com.linecorp.linesticker.LineStickerApplication;
import com.linecorp.linesticker.R;
import com.linecorp.linesticker.model.UserNameModel;
import com.linecorp.linesticker.ui.SimpleProgressDialog;
import com.linecorp.linesticker.util.AppUtils;
import com.linecorp.linesticker.util.NetworkUtils;

class UserNameUpdateSuccessListener implements com.android.volley.x<UserNameModel> {

    private final SimpleProgressDialog progressDialog;

    final SettingProfileActivity activity;

    UserNameUpdateSuccessListener(SettingProfileActivity activity,
            SimpleProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void a(UserNameModel response) {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        if (response != null) {
            String token = response.getName();
            String userId = response.getSuid();
            String countryCode = response.getPublicKey();
            String profileImg = response.getUrl();

            AppUtils.saveSessionInfo(this.activity, userId, countryCode, token, profileImg);

            LineStickerApplication.getInstance().setLanguageCode(userId);
            LineStickerApplication.getInstance().setToken(token);
            LineStickerApplication.getInstance().setUserId(profileImg);
            LineStickerApplication.getInstance().setCountryCode(countryCode);

            this.activity.originalUserName = token;
            this.activity.saveButton.setEnabled(false);
            Toast.makeText(this.activity.getApplicationContext(), R.string.UPDATE_USER_NAME_SUCCESS_MSG,
                    Toast.LENGTH_SHORT).show();
            if (!NetworkUtils.isTrackingDisabled(this.activity)) {
                // Configure analytics with the ERROR level
                com.google.a.a.a.an.a(this.activity).d()
                        .a(com.google.a.a.a.as.ERROR);

                // Send the analytics event
                com.google.a.a.a.p.a(this.activity)
                        .a(com.google.a.a.a.at.a("Settings", "Change NickName", "",
                                null).a());
            }
        } else {
            Toast.makeText(this.activity.getApplicationContext(), R.string.UPDATE_USER_NAME_FAILED_MSG,
                    Toast.LENGTH_SHORT).show();
        }
    }
}
