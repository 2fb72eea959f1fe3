/*
 * Updates CommentListActivity in place after a comment is posted. It hides the progress dialog,
 * clears the input, appends the reply built by access$1100, and adds one to the shown count
 * instead of reloading. It then refreshes the adapter, schedules a scroll to the new last row
 * after 200 ms, and sends an analytics event unless tracking is disabled.
 */
package com.linecorp.linesticker.activity;

import com.android.volley.Response;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Logger;
import com.google.analytics.tracking.android.MapBuilder;
import com.linecorp.linesticker.jsonmodel.TagReplyCreateJsonModel;
import com.linecorp.linesticker.util.NetworkUtils;

class CommentCreateListener
  implements Response.Listener<TagReplyCreateJsonModel>
{
  /**
   * Activity whose fields every callback changes; ScrollToBottomRunnable also reads it through
   * this field.
   */
  final CommentListActivity activity;

  CommentCreateListener(CommentListActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onResponse(TagReplyCreateJsonModel model)
  {
    activity.hideProgressDialog();
    activity.editText.reset();
    activity.replies.add(CommentListActivity.access$1100(activity, model));
    CommentListActivity.access$1800(activity, activity.replies != null && activity.replies.size() > 0);
    activity.commentsNum = activity.commentsNum + 1;
    activity.countView.setText(String.valueOf(activity.commentsNum));
    activity.adapter.notifyDataSetChanged();
    // size() - 1 >= 0 means at least one reply, so the row selected later is never negative.
    if (activity.replies != null && activity.replies.size() - 1 >= 0)
      activity.listView.postDelayed(new ScrollToBottomRunnable(this), 200L);
    if (!NetworkUtils.isTrackingDisabled(activity))
    {
      GoogleAnalytics.getInstance(activity).getLogger().setLogLevel(Logger.LogLevel.ERROR);
      EasyTracker.getInstance(activity).send(MapBuilder.createEvent("Comments", "Add a comment", activity.fromPage, null).build());
    }
  }
}
