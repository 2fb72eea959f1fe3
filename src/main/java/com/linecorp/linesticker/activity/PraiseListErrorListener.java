/*
 * Forwards any failure of the praise users request, unchanged, to the praise list screen's
 * onRequestError.
 */
package com.linecorp.linesticker.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class PraiseListErrorListener implements Response.ErrorListener { final PraiseListActivity activity;
    PraiseListErrorListener(PraiseListActivity praiseListActivity) { this.activity = praiseListActivity; }
    @Override public void onErrorResponse(VolleyError volleyError) { this.activity.onRequestError(volleyError); }
}
