/*
 * When an edit succeeds, hides the progress dialog, flags the list for refresh, returns result
 * code 13 to the calling screen and finishes this edit screen.
 */
package com.linecorp.linesticker.activity;

import com.android.volley.Response;
import com.linecorp.linesticker.jsonmodel.GoodAddDeleteJsonModel;

class MyPraiseListEditSuccessListener implements Response.Listener<GoodAddDeleteJsonModel> { final MyPraiseListEditActivity activity;
    MyPraiseListEditSuccessListener(MyPraiseListEditActivity myPraiseListEditActivity) { this.activity = myPraiseListEditActivity; }
    @Override public void onResponse(GoodAddDeleteJsonModel goodAddDeleteJsonModel) { this.activity.hideProgressDialog(); this.activity.refreshRequested = true; this.activity.setResult(13); this.activity.finish(); }
}
