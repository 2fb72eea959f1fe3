/*
 * Error callback for the read-mark request from NoticePopup.sendReadMark; failures are dropped, so
 * no view changes and no message appears.
 */
package com.linecorp.linesticker.ui.notice;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class EmptyErrorListener implements Response.ErrorListener {

    final NoticePopup popup;

    EmptyErrorListener(NoticePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }
}
