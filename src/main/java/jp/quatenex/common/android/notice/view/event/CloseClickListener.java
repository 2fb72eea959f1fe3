/*
 * Passes close-button clicks on to the page's CloseListener.
 */
package jp.quatenex.common.android.notice.view.event;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final EventPage page;

    CloseClickListener(EventPage eventPage) {
        this.page = eventPage;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, so a later setEventListener call still applies; when
        // it is null the click is ignored.
        if (this.page.listener != null) {
            this.page.listener.onClose();
        }
    }
}
