/*
 * Timer task that asks MainTabFragment for a fresh notice count on each run, on the Timer's
 * thread.
 */
package com.linecorp.linesticker.fragment;

import java.util.TimerTask;

class NoticeCountTimerTask extends TimerTask {

    final MainTabFragment fragment;

    NoticeCountTimerTask(MainTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.requestNoticeCount();
    }

}
