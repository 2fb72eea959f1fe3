/*
 * Error callback for the praise list request: it dismisses the loading dialog first, then passes
 * the Volley error to the fragment's handleError.
 */
package com.linecorp.linesticker.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class MyPraiseErrorListener implements Response.ErrorListener {
    final MyPraiseFragment fragment;

    MyPraiseErrorListener(MyPraiseFragment fragment) {
        this.fragment = fragment;
    }

    public void onErrorResponse(VolleyError error) {
        fragment.hideLoading();
        fragment.handleError(error);
    }
}
