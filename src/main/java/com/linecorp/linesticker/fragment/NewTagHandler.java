/*
 * Message handler that runs the home fragment's new-tag request for every message and ignores the
 * message's contents, so each delivered message is one poll.
 */
package com.linecorp.linesticker.fragment;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class NewTagHandler extends Handler {
    final HomeFragment tagFragment;

    NewTagHandler(final HomeFragment fragment) {
        this.tagFragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        Log.d(HomeFragment.logTag, "mHasNewTagHandler==>handleMessage");
        this.tagFragment.requestNewTagInfo();
    }
}
