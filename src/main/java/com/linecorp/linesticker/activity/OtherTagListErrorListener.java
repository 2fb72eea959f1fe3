/*
 * Forwards any failure of the other user's tag list request, unchanged, to that screen's
 * onRequestError.
 */
package com.linecorp.linesticker.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class OtherTagListErrorListener implements Response.ErrorListener { final OtherTagListActivity activity;
    OtherTagListErrorListener(OtherTagListActivity otherTagListActivity) { this.activity = otherTagListActivity; }
    @Override public void onErrorResponse(VolleyError volleyError) { this.activity.onRequestError(volleyError); }
}
