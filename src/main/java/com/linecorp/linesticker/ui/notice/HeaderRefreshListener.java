/*
 * Pull-down handler that reloads from page 0 with id 0 and no loading dialog; the reply replaces
 * the whole list, and RefreshDoneRunnable then ends the header refresh.
 */
package com.linecorp.linesticker.ui.notice;

import com.linecorp.linesticker.ui.OnLoadMoreListener;
import com.linecorp.linesticker.ui.PullToRefreshView;

class HeaderRefreshListener implements OnLoadMoreListener {

    final NoticePopup popup;

    HeaderRefreshListener(NoticePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onLoadMore(PullToRefreshView view) {
        popup.fetchNotices(0, 0, false, new RefreshDoneRunnable(this));
    }
}
