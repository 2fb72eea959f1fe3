/*
 * Pull-up handler that requests the next page without the loading dialog, passing the id of the
 * last notice seen as the cursor.
 */
package com.linecorp.linesticker.ui.notice;

import com.linecorp.linesticker.ui.OnRefreshListener;
import com.linecorp.linesticker.ui.PullToRefreshView;

class FooterLoadListener implements OnRefreshListener {

    final NoticePopup popup;

    FooterLoadListener(NoticePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onRefresh(PullToRefreshView view) {
        // For example, after page 2 ending at id 57 it asks for page 3 from id 57.
        int nextPage = popup.currentPage + 1;
        popup.fetchNotices(nextPage, popup.nextId, false, new LoadDoneRunnable(this));
    }
}
