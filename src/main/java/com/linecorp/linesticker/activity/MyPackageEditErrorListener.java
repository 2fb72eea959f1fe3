/*
 * Handles a failed edit request for the package list. The progress dialog is hidden first in every
 * case. Network and timeout failures then get a short network-error toast. Server result-code
 * errors and any other failure go to the shared volley error display.
 */
package com.linecorp.linesticker.activity;

import static com.linecorp.linesticker.util.AppUtils.showVolleyError;

import android.widget.Toast;

import com.android.volley.NetworkError;
import com.android.volley.Response;
import com.android.volley.ResultCodeError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.linecorp.linesticker.R;

class MyPackageEditErrorListener implements Response.ErrorListener { final MyPackageListEditActivity activity;
    MyPackageEditErrorListener(MyPackageListEditActivity myPackageListEditActivity) { this.activity = myPackageListEditActivity; }
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        this.activity.hideProgressDialog();
        // Server errors read their code through getResultCode() and then go through the shared error
        // display.
        if (volleyError instanceof ResultCodeError) {
            ((ResultCodeError) volleyError).getResultCode();
            showVolleyError(this.activity, volleyError);
        } else if ((volleyError instanceof NetworkError) || (volleyError instanceof TimeoutError)) {
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this.activity, this.activity.getResources().getString(R.string.COMMON_NETWORK_ERROR), 0).show();
        } else {
            showVolleyError(this.activity, volleyError);
        }
    }
}
