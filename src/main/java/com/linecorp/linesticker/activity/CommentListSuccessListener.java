/*
 * Applies a fetched comment page to CommentListActivity. It stores the next timestamp and the
 * total count, then shows the count. It passes whether the page holds any entries to access$1800,
 * then hands the entries to access$1700.
 */
package com.linecorp.linesticker.activity;

import com.android.volley.Response;
import com.linecorp.linesticker.model.TagReplyJsonModel;
import com.linecorp.linesticker.model.TagReplyModel;

import java.util.Arrays;
import java.util.Collections;

class CommentListSuccessListener
  implements Response.Listener<TagReplyJsonModel>
{
  final CommentListActivity activity;

  CommentListSuccessListener(CommentListActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onResponse(TagReplyJsonModel model)
  {
    activity.nextTimeStamp = model.getNextTimeStamp();
    activity.commentsNum = model.getCount();
    activity.countView.setText(String.valueOf(activity.commentsNum));
    TagReplyModel[] list = model.getList();
    CommentListActivity.access$1800(activity, list != null && list.length > 0);
    // A null list becomes an empty list, so access$1700 always receives a non-null List.
    CommentListActivity.access$1700(activity, list != null ? Arrays.asList(list) : Collections.<TagReplyModel>emptyList());
  }
}
