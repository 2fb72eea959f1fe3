/*
 * Runs when the notice popup closes. It plays the root exit animation, releases the popup, shows
 * the notice button again, closes the background popup if it is still open, and sends a close
 * analytics event when online. Together with NoticePopupDismissListener, closing either popup
 * closes the other.
 */
package com.linecorp.linesticker.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Logger;
import com.google.analytics.tracking.android.MapBuilder;
import com.linecorp.linesticker.ui.notice.NoticeBackgroundPopup;
import com.linecorp.linesticker.util.AppUtils;
import com.linecorp.linesticker.util.NetworkUtils;

class NoticePopupCloseListener implements PopupWindow.OnDismissListener {
    final MainTabFragment fragment;
    private final NoticeBackgroundPopup popupBackground;

    NoticePopupCloseListener(MainTabFragment fragment, NoticeBackgroundPopup popupBackground) {
        this.fragment = fragment;
        this.popupBackground = popupBackground;
    }

    @Override
    public void onDismiss() {
        AppUtils.playRootOutAnimation((Activity) fragment.context);
        // The field is cleared so that the next tap on the notice button opens a new popup instead
        // of dismissing this one.
        fragment.noticePopup.release();
        fragment.noticePopup = null;
        fragment.noticeButton.setVisibility(View.VISIBLE);
        // The check skips dismissing the background when it is already closed, as when its own
        // dismissal started this close.
        if (popupBackground != null && popupBackground.isShowing()) {
            popupBackground.dismiss();
        }
        if (NetworkUtils.isNetworkAvailable(fragment.getActivity())) {
            GoogleAnalytics.getInstance(fragment.getActivity()).getLogger().setLogLevel(Logger.LogLevel.ERROR);
            EasyTracker.getInstance(fragment.getActivity()).send(
                    MapBuilder.createEvent("Notification", "Open Notification", "Close", null).build());
        }
    }
}
