/*
 * Handles a Volley error from a nickname update. It shows the update-failed toast, closes the
 * progress dialog, then lets the shared helper report the specific error as well.
 */
package com.linecorp.linesticker.activity;

import android.widget.Toast;

import com.linecorp.linesticker.R;
import com.linecorp.linesticker.ui.SimpleProgressDialog;
import com.linecorp.linesticker.util.AppUtils;

class UserNameUpdateErrorListener implements com.android.volley.Response.ErrorListener {

    private final SimpleProgressDialog progressDialog;
    final SettingProfileActivity activity;

    UserNameUpdateErrorListener(SettingProfileActivity activity,
            SimpleProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // The generic failure toast comes first, and the detailed error follows from
        // showVolleyError.
        Toast.makeText(this.activity.getApplicationContext(), R.string.UPDATE_USER_NAME_FAILED_MSG,
                Toast.LENGTH_SHORT).show();
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        this.progressDialog.dismiss();
        AppUtils.showVolleyError(this.activity, error);
    }
}
