/*
 * Closes the notice popup when its background popup is dismissed. The checks skip this once the
 * notice popup is cleared or already closed.
 */
package com.linecorp.linesticker.fragment;

import android.widget.PopupWindow;

class NoticePopupDismissListener implements PopupWindow.OnDismissListener {

    final MainTabFragment fragment;

    NoticePopupDismissListener(MainTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        if (fragment.noticePopup != null && fragment.noticePopup.isShowing()) {
            fragment.noticePopup.dismiss();
        }
    }
}
