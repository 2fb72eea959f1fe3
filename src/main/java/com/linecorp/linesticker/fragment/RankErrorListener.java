/*
 * Volley error callback for the rank request. It closes the loading dialog, clears the loading
 * flag so a new load can start, and then reports the failure.
 */
package com.linecorp.linesticker.fragment;

import com.android.volley.NetworkError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.linecorp.linesticker.util.AppUtils;

class RankErrorListener implements Response.ErrorListener {
    final RankFragment fragment;

    RankErrorListener(RankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.dismissLoadingDialog();

        fragment.loading = false;

        // Connection and timeout failures switch the fragment to its network-error view, which has
        // a retry button. Any other Volley error goes to AppUtils.showVolleyError and leaves the
        // current view in place.
        if (error instanceof NetworkError || error instanceof TimeoutError) {
            fragment.showNetworkError();
        } else {
            AppUtils.showVolleyError(fragment.context, error);
        }
    }
}
