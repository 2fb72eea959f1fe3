/*
 * Passes any failure of the package list request unchanged to the edit screen's handleError, which
 * decides how to show it.
 */
package com.linecorp.linesticker.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class MyPackageListErrorListener implements Response.ErrorListener { final MyPackageListEditActivity activity;
    MyPackageListErrorListener(MyPackageListEditActivity myPackageListEditActivity) { this.activity = myPackageListEditActivity; }
    @Override public void onErrorResponse(VolleyError error) { this.activity.handleError(error); }
}
