/*
 * Volley failure handler for a notice-list request. It first undoes the request's UI side effects:
 * it closes the loading dialog only when the request opened one, and it runs the pull indicator's
 * completion callback. Then it reports the error.
 */
package com.linecorp.linesticker.ui.notice;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.linecorp.linesticker.util.AppUtils;

class NoticeErrorListener implements Response.ErrorListener {

    final NoticePopup popup;
    private final boolean showLoadingDialog;
    private final Runnable callback;

    NoticeErrorListener(NoticePopup popup, boolean showLoadingDialog, Runnable callback) {
        this.popup = popup;
        this.showLoadingDialog = showLoadingDialog;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        if (showLoadingDialog) {
            popup.dismissLoading();
        }
        if (callback != null) {
            callback.run();
        }

        // Connectivity and timeout failures swap in the retry view; any other error is passed to
        // AppUtils.showVolleyError instead.
        if (volleyError instanceof com.android.volley.NetworkError || volleyError instanceof com.android.volley.TimeoutError) {
            popup.showNetworkError();
        } else {
            AppUtils.showVolleyError(popup.context, volleyError);
        }
    }
}
