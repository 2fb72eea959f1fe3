/*
 * Volley success handler for a notice-list request. It carries the page and cursor id the request
 * was made with, so the reply is applied to the page that was actually requested.
 */
package com.linecorp.linesticker.ui.notice;

import com.android.volley.Response;
import com.linecorp.linesticker.jsonmodel.NoticeListJsonModel;

class NoticeListResponseListener implements Response.Listener<NoticeListJsonModel> {

    final NoticePopup popup;
    private final boolean showLoadingDialog;
    private final Runnable callback;
    private final int page;
    private final int nextId;

    NoticeListResponseListener(NoticePopup popup, boolean showLoadingDialog, Runnable callback, int page,
            int nextId) {
        this.popup = popup;
        this.showLoadingDialog = showLoadingDialog;
        this.callback = callback;
        this.page = page;
        this.nextId = nextId;
    }

    @Override
    public void onResponse(NoticeListJsonModel response) {
        // Any exception while applying the reply shows the retry view. The finally block still
        // closes the dialog and runs the callback, so the pull indicator always stops.
        try {
            popup.handleListResponse(response, page, nextId);
        } catch (Exception e) {
            popup.showNetworkError();
        } finally {
            if (showLoadingDialog) {
                popup.dismissLoading();
            }
            if (callback != null) {
                callback.run();
            }
        }
    }
}
