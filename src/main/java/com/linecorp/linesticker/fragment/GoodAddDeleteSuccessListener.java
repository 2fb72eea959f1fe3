package com.linecorp.linesticker.fragment;

import android.view.View;

import com.linecorp.linesticker.jsonmodel.GoodAddDeleteJsonModel;
import com.linecorp.linesticker.model.TagListTagItem;
import com.linecorp.linesticker.model.TagListTagModel;
import com.linecorp.linesticker.util.NetworkUtils;

/**
 * Applies a finished like or unlike to the local item.
 */
class GoodAddDeleteSuccessListener implements com.android.volley.x<GoodAddDeleteJsonModel> {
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
    public void a(GoodAddDeleteJsonModel result) {
        // The button is enabled again; it may be null.
        if (this.view != null) {
            this.view.setEnabled(true);
        }
        this.item.setClickGood(this.liked);
        int goodCount = this.item.getTag().getGoodNum();
        TagListTagModel tag = this.item.getTag();
        // The count moves by one locally instead of being read from the response, e.g. 5 becomes 6
        // on a like.
        if (this.liked) {
            goodCount++;
        } else {
            goodCount--;
        }
        tag.setGoodNum(goodCount);

        String action = this.liked ? "LikeIt" : "DisLikeIt";

        // The analytics event is sent only when the network check reports no connection.
        if (!NetworkUtils.isNetworkConnected(tagFragment.getContext())) {
            com.google.a.a.a.an.a(this.tagFragment.getContext()).d()
                    .a(com.google.a.a.a.as.ERROR);
            com.google.a.a.a.p.a(this.tagFragment.getContext())
                    .a(com.google.a.a.a.at.a("Like It", "Home", action, null).a());
        }
    }
}
