package com.linecorp.linesticker.activity;

import com.android.volley.x;
import com.linecorp.linesticker.jsonmodel.TagReplyCreateJsonModel;
import com.linecorp.linesticker.util.NetworkUtils;

/**
 * Success callback for posting a comment. It closes the progress dialog, clears the input, and
 * raises the shown comment count by one before reloading.
 */
class TagReplyCreateSuccessListener implements x<TagReplyCreateJsonModel>
{
    final TagDetailActivity activity;

    TagReplyCreateSuccessListener(TagDetailActivity tagDetailActivity)
    {
        this.activity = tagDetailActivity;
    }

    @Override
    public void a(TagReplyCreateJsonModel response)
    {
        activity.hideProgressDialog();
        activity.commentInput.clear();
        int commentsNum = activity.showTag.getCommentsNum();
        commentsNum++;
        // The label is set from the model's count plus one, but the model itself is not updated.
        // The reload that follows supplies the real value.
        activity.showTag.setText(String.valueOf(commentsNum));
        // Passing null means no view is tied to this reload.
        activity.loadTagDetail(null);
        if (!NetworkUtils.isTrackingDisabled(activity))
        {
            com.google.a.a.a.an.a(activity).d().a(com.google.a.a.a.as.ERROR);
            com.google.a.a.a.p.a(activity).a(com.google.a.a.a.at.a("Comments",
                            "Add a comment", "Detail", null)
                            .a());
        }
    }
}
