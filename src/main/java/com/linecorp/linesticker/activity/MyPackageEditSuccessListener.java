/*
 * When an edit succeeds, hides the progress dialog, marks the list for refresh, returns result
 * code 14 to the calling screen and closes the edit screen.
 */
package com.linecorp.linesticker.activity;

import com.android.volley.Response;
import com.linecorp.linesticker.jsonmodel.GoodAddDeleteJsonModel;

class MyPackageEditSuccessListener implements Response.Listener<GoodAddDeleteJsonModel> { final MyPackageListEditActivity activity;
    MyPackageEditSuccessListener(MyPackageListEditActivity myPackageListEditActivity) { this.activity = myPackageListEditActivity; }
    @Override public void onResponse(GoodAddDeleteJsonModel goodAddDeleteJsonModel) { this.activity.hideProgressDialog(); this.activity.refreshRequested = true; this.activity.setResult(14); this.activity.finish(); }
}
