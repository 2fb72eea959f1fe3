package com.linecorp.linesticker.fragment;

import com.android.volley.Response;
import com.linecorp.linesticker.jsonmodel.NoticeCountJsonModel;

/**
 * Receives the notice count and updates the badge on the UI thread, but only while fragment.isAdded()
 * returns true.
 */
class NoticeCountListener implements Response.Listener<NoticeCountJsonModel> {

    final MainTabFragment fragment;

    NoticeCountListener(MainTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(NoticeCountJsonModel responseObj) {
        final int noticeCount = responseObj.getCount();
        if (fragment.isAdded()) {
            fragment.getActivity().runOnUiThread(new NoticeCountUpdater(this, noticeCount));
        }
    }
}
