package com.linecorp.linesticker.activity;

import com.android.volley.Response;
import com.linecorp.linesticker.form.ReplyDeleteRequestModel;

/**
 * position is the list position, header included, of the deleted reply.
 */
class ReplyDeleteListener implements Response.Listener<ReplyDeleteRequestModel>
{
    final CommentListActivity activity;
    private final int position;
    
    ReplyDeleteListener(final CommentListActivity activity, final int position)
    {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onResponse(final ReplyDeleteRequestModel requestModel)
    {
        final CommentListActivity activity = this.activity;
        // The count is decremented locally rather than read back from the server.
        activity.commentsNum = activity.commentsNum - 1;
        this.activity.countView.setText(String.valueOf(this.activity.commentsNum));
        // The list has a header row, so positions are one ahead of the data
        this.activity.replies.remove(this.position - 1);
        this.activity.adapter.notifyDataSetChanged();
        // When the last reply is removed, the list is hidden (showLoading(false) shows the empty view).
        CommentListActivity.access$1800(this.activity, this.activity.replies != null && this.activity.replies.size() > 0);
    }
}
