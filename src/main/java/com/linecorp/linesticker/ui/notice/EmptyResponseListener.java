/*
 * Success callback for the read-mark request; the reply is ignored because the notice is already
 * marked read locally before the request is sent.
 */
package com.linecorp.linesticker.ui.notice;

import com.android.volley.Response;

class EmptyResponseListener implements Response.Listener<Object> {

    final NoticePopup popup;

    EmptyResponseListener(NoticePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onResponse(Object response) {
    }
}
