/*
 * Applies a confirmed like or unlike to the local item and records it in analytics. The view is
 * re-enabled, the item's like flag is set to the requested state, and its good count moves by one
 * in that direction; the response body is never read. An analytics event labelled LikeIt or
 * DisLikeIt is then sent.
 */
package com.linecorp.linesticker.fragment;

import android.view.View;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Logger;
import com.google.analytics.tracking.android.MapBuilder;
import com.linecorp.linesticker.jsonmodel.GoodAddDeleteJsonModel;
import com.linecorp.linesticker.model.TagListTagItem;
import com.linecorp.linesticker.model.TagListTagModel;
import com.linecorp.linesticker.util.NetworkUtils;

class GoodAddDeleteSuccessListener implements com.android.volley.Response.Listener<GoodAddDeleteJsonModel> {
    final HomeFragment tagFragment;
    private final boolean liked;
    private final View view;
    private final TagListTagItem item;

    GoodAddDeleteSuccessListener(HomeFragment tagFragment, View view, TagListTagItem item,
            boolean liked) {
        this.tagFragment = tagFragment;
        this.view = view;
        this.item = item;
        this.liked = liked;
    }

    @Override
    public void onResponse(GoodAddDeleteJsonModel result) {
        if (this.view != null) {
            this.view.setEnabled(true);
        }
        this.item.setClickGood(this.liked);
        int goodCount = this.item.getTag().getGoodNum();
        TagListTagModel tag = this.item.getTag();
        if (this.liked) {
            // Example: a stored count of 5 becomes 6 after a like and 4 after an unlike. The
            // change is made relative to the local value, not to a total from the server.
            goodCount++;
        } else {
            goodCount--;
        }
        tag.setGoodNum(goodCount);

        String action = this.liked ? "LikeIt" : "DisLikeIt";

        // The analytics event is sent only when the network check reports a connection.
        if (NetworkUtils.isNetworkAvailable(tagFragment.getActivity())) {
            GoogleAnalytics.getInstance(this.tagFragment.getActivity()).getLogger()
                    .setLogLevel(Logger.LogLevel.ERROR);
            EasyTracker.getInstance(this.tagFragment.getActivity())
                    .send(MapBuilder.createEvent("Like It", "Home", action, null).build());
        }
    }
}
