/*
 * Calls EventPage.reloadPage when the error screen's reload button is clicked.
 */
package jp.quatenex.common.android.notice.view.event;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final EventPage page;

    ReloadClickListener(EventPage eventPage) {
        this.page = eventPage;
    }

    @Override
    public void onClick(View v) {
        this.page.reloadPage();
    }
}
