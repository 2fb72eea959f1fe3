package com.linecorp.linesticker.activity;

import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Logger;
import com.google.analytics.tracking.android.MapBuilder;
import com.linecorp.linesticker.LineStickerApplication;
import com.linecorp.linesticker.R;
import com.linecorp.linesticker.model.UserNameModel;
import com.linecorp.linesticker.ui.SimpleProgressDialog;
import com.linecorp.linesticker.util.AppUtils;
import com.linecorp.linesticker.util.NetworkUtils;

/**
 * Applies a successful nickname update. It closes the progress dialog, saves the returned session
 * values and copies them into the application singleton. It then records the new name as the
 * activity's baseline, disables saving, confirms with a toast and may send an analytics event.
 */
class UserNameUpdateSuccessListener implements com.android.volley.Response.Listener<UserNameModel> {

    private final SimpleProgressDialog progressDialog;

    final SettingProfileActivity activity;

    UserNameUpdateSuccessListener(SettingProfileActivity activity,
            SimpleProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(UserNameModel response) {
        // The dialog is closed before the response is checked, so it closes on both the null and
        // the non-null path.
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        // Only a non-null response changes state; a null one is reported with the same failure
        // toast that the error listener shows.
        if (response != null) {
            String name = response.getName();
            String suid = response.getSuid();
            String publicKey = response.getPublicKey();
            String profileImg = response.getUrl();

            // The values are saved first, and then the same four values update the in-memory
            // application state.
            AppUtils.saveSessionInfo(this.activity, suid, publicKey, name, profileImg);

            LineStickerApplication.getInstance().setSuid(suid);
            LineStickerApplication.getInstance().setNickname(name);
            LineStickerApplication.getInstance().setProfileImageUrl(profileImg);
            LineStickerApplication.getInstance().setPublicKey(publicKey);

            // The returned name, which may differ from the one that was sent, becomes
            // originalUserName.
            this.activity.originalUserName = name;
            // The save button stays off until something enables it again.
            this.activity.saveButton.setEnabled(false);
            Toast.makeText(this.activity.getApplicationContext(), R.string.UPDATE_USER_NAME_SUCCESS_MSG,
                    Toast.LENGTH_SHORT).show();
            // The event is sent only when tracking is not disabled, and the analytics logger is
            // limited to errors before sending.
            if (!NetworkUtils.isTrackingDisabled(this.activity)) {
                // Configure analytics with the ERROR level
                GoogleAnalytics.getInstance(this.activity).getLogger()
                        .setLogLevel(Logger.LogLevel.ERROR);

                // Send the analytics event
                EasyTracker.getInstance(this.activity)
                        .send(MapBuilder.createEvent("Settings", "Change NickName", "",
                                null).build());
            }
        } else {
            // The server replied without a body, so this counts as a failed update even though no
            // Volley error occurred.
            Toast.makeText(this.activity.getApplicationContext(), R.string.UPDATE_USER_NAME_FAILED_MSG,
                    Toast.LENGTH_SHORT).show();
        }
    }
}
