/*
 * Passes any failure of the tag list request unchanged to the tag edit screen's onRequestError.
 */
package com.linecorp.linesticker.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class MyTagListErrorListener implements Response.ErrorListener { final MyTagListEditActivity activity;
    MyTagListErrorListener(MyTagListEditActivity myTagListEditActivity) { this.activity = myTagListEditActivity; }
    @Override public void onErrorResponse(VolleyError volleyError) { this.activity.onRequestError(volleyError); }
}
