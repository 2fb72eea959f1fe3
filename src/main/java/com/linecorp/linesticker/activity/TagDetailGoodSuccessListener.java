/*
 * Applies a successful like or unlike to the local tag model and reloads the detail view. The
 * my-tags item is checked first, so when both items are set only it changes. The chosen item's
 * clicked flag is set to liked, and its tag's good count moves by one in that direction. After
 * that, loadTagDetail redraws from the updated model. An analytics event follows when a view is
 * known and tracking is enabled.
 */
package com.linecorp.linesticker.activity;

import android.content.Context;
import android.view.View;

import com.android.volley.Response;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Logger;
import com.google.analytics.tracking.android.MapBuilder;
import com.linecorp.linesticker.jsonmodel.GoodAddDeleteJsonModel;
import com.linecorp.linesticker.model.TagDetailStickerTagsMyTagsItemModel;
import com.linecorp.linesticker.model.TagDetailStickerTagsMyTagsItemTagModel;
import com.linecorp.linesticker.model.TagDetailStickerTagsOtherTagsItemModel;
import com.linecorp.linesticker.model.TagDetailStickerTagsOtherTagsItemTagModel;
import com.linecorp.linesticker.util.NetworkUtils;

class TagDetailGoodSuccessListener implements Response.Listener<GoodAddDeleteJsonModel>
{
    final TagDetailActivity                      activity;
    private final TagDetailStickerTagsMyTagsItemModel    myTagsItem;
    private final boolean                            liked;
    private final View                               view;
    private final TagDetailStickerTagsOtherTagsItemModel otherTagsItem;

    TagDetailGoodSuccessListener(TagDetailActivity tagDetailActivity,
                                 TagDetailStickerTagsMyTagsItemModel model, boolean liked,
                                 View view, TagDetailStickerTagsOtherTagsItemModel otherTagsItem)
    {
        this.activity = tagDetailActivity;
        this.myTagsItem = model;
        this.liked = liked;
        this.view = view;
        this.otherTagsItem = otherTagsItem;
    }

    @Override
    public void onResponse(GoodAddDeleteJsonModel response)
    {
        // When neither item is set, no model change or reload happens, though the analytics event
        // may still be sent.
        if (myTagsItem != null)
        {
            myTagsItem.setClickGood(liked);
            TagDetailStickerTagsMyTagsItemTagModel tag = myTagsItem.getTag();
            // A missing tag model skips both the count change and the reload, even though the
            // clicked flag has already been updated.
            if (tag != null)
            {
                // A count of 5 becomes 6 when liked and 4 when not; nothing clamps it, so 0
                // becomes -1 on an unlike.
                int goodNum = tag.getGoodNum();
                if (liked)
                {
                    goodNum += 1;
                }
                else
                {
                    goodNum -= 1;
                }
                tag.setGoodNum(goodNum);
                activity.loadTagDetail(view);
            }
        }
        else if (otherTagsItem != null)
        {
            otherTagsItem.setClickGood(liked);
            TagDetailStickerTagsOtherTagsItemTagModel tag = otherTagsItem.getTag();
            if (tag != null)
            {
                int goodNum = tag.getGoodNum();
                if (liked)
                {
                    goodNum += 1;
                }
                else
                {
                    goodNum -= 1;
                }
                tag.setGoodNum(goodNum);
                activity.loadTagDetail(view);
            }
        }

        if (view != null)
        {
            Context context = view.getContext();
            if (!NetworkUtils.isTrackingDisabled(context))
            {
                // The action is "LikeIt" for a like and "DisLikeIt" for an unlike. The category
                // and label stay fixed whichever tag group was touched.
                String action = liked ? "LikeIt" : "DisLikeIt";
                GoogleAnalytics.getInstance(context).getLogger().setLogLevel(Logger.LogLevel.ERROR);
                EasyTracker.getInstance(context).send(MapBuilder.createEvent("Like It",
                                "Detail-Other", action, null)
                                .build());
            }
        }
    }
}
