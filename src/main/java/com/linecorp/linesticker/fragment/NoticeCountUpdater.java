/*
 * Applies a fetched notice count to the badge on the UI thread: zero or below hides the badge, and
 * anything else shows it.
 */
package com.linecorp.linesticker.fragment;

import android.view.View;

class NoticeCountUpdater implements Runnable {

    final NoticeCountListener listener;
    private final int count;

    NoticeCountUpdater(NoticeCountListener listener, int count) {
        this.listener = listener;
        this.count = count;
    }

    @Override
    public void run() {
        if (count <= 0) {
            listener.fragment.noticeCountBadge.setVisibility(View.GONE);
        } else {
            listener.fragment.noticeCountBadge.setVisibility(View.VISIBLE);
            // Counts of 99 or more show "99+"; for example, 98 shows "98".
            listener.fragment.noticeCountBadge.setText(count < 99 ? String.valueOf(count) : "99+");
        }
    }
}
