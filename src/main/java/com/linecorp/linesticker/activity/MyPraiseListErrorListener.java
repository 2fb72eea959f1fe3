/*
 * Hands any failure of the praise list request unchanged to the edit screen's handleError, which
 * decides what the user sees.
 */
package com.linecorp.linesticker.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class MyPraiseListErrorListener implements Response.ErrorListener { final MyPraiseListEditActivity activity;
    MyPraiseListErrorListener(MyPraiseListEditActivity myPraiseListEditActivity) { this.activity = myPraiseListEditActivity; }
    @Override public void onErrorResponse(VolleyError volleyError) { this.activity.handleError(volleyError); }
}
