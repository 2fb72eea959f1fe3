/*
 * Receives failed notice-count requests and ignores them, so the badge keeps its last state until
 * the next poll.
 */
package com.linecorp.linesticker.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class NoticeCountErrorListener implements Response.ErrorListener {

    final MainTabFragment fragment;

    NoticeCountErrorListener(MainTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
