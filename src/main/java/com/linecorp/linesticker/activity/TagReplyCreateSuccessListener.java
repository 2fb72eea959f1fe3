/*
 * Finishes posting a comment on the tag detail screen. It closes the progress dialog, clears the
 * comment input, adds one to the shown tag's comment count and reloads the detail. Afterwards it
 * sends an analytics event unless tracking is disabled.
 */
package com.linecorp.linesticker.activity;

import com.android.volley.Response;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Logger;
import com.google.analytics.tracking.android.MapBuilder;
import com.linecorp.linesticker.jsonmodel.TagReplyCreateJsonModel;
import com.linecorp.linesticker.util.NetworkUtils;

class TagReplyCreateSuccessListener implements Response.Listener<TagReplyCreateJsonModel>
{
    final TagDetailActivity activity;

    TagReplyCreateSuccessListener(TagDetailActivity tagDetailActivity)
    {
        this.activity = tagDetailActivity;
    }

    @Override
    public void onResponse(TagReplyCreateJsonModel response)
    {
        activity.hideProgressDialog();
        activity.commentInput.reset();
        int commentsNum = activity.showTag.getCommentsNum();
        commentsNum++;
        // The model's count goes up by one at once; the reload that follows supplies the real value.
        activity.showTag.setCommentsNum(commentsNum);
        activity.loadTagDetail(null);
        if (!NetworkUtils.isTrackingDisabled(activity))
        {
            // The logger is set to ERROR before each send, and the event always reads Comments,
            // Add a comment, Detail.
            GoogleAnalytics.getInstance(activity).getLogger().setLogLevel(Logger.LogLevel.ERROR);
            EasyTracker.getInstance(activity).send(MapBuilder.createEvent("Comments",
                            "Add a comment", "Detail", null)
                            .build());
        }
    }
}
