/*
 * Handles a Volley error from a profile update: it closes the progress dialog if one is showing,
 * then lets the shared helper report the error.
 */
package com.linecorp.linesticker.activity;

import com.linecorp.linesticker.ui.SimpleProgressDialog;
import com.linecorp.linesticker.util.AppUtils;

class ProfileUpdateErrorListener implements com.android.volley.Response.ErrorListener {

    private final SimpleProgressDialog progressDialog;
    final SettingProfileActivity activity;

    ProfileUpdateErrorListener(SettingProfileActivity activity,
            SimpleProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // A null dialog or one that is already hidden skips the dismiss.
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        AppUtils.showVolleyError(this.activity, error);
    }
}
