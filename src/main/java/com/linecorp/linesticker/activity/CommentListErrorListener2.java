/*
 * Hands every VolleyError it receives, together with its activity, to
 * CommentListActivity.access$1400, and keeps no state besides that activity.
 */
package com.linecorp.linesticker.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CommentListErrorListener2
  implements Response.ErrorListener
{
  final CommentListActivity activity;

  CommentListErrorListener2(CommentListActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onErrorResponse(VolleyError error)
  {
    CommentListActivity.access$1400(activity, error);
  }
}
