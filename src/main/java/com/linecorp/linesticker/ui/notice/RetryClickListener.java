/*
 * Retry button handler that resends the last recorded list request with the loading dialog shown.
 */
package com.linecorp.linesticker.ui.notice;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final NoticePopup popup;

    RetryClickListener(NoticePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        if (popup.pageState != null) {
            int page = popup.pageState.page;
            int nextId = popup.pageState.nextId;
            // The retried reply goes through the normal listeners, so a success shows the list
            // again.
            popup.loadNoticePage(page, nextId, null);
        }
    }
}
