/*
 * Runs when the user confirms the dialog raised by a long press on a comment. The dialog is closed
 * first. Then, by the delete flag that CommentListLongClickListener fixed, one of two things
 * happens. Either the reply id and list position go to the activity's static access$1600 helper,
 * or the reply is reported using the activity's fromPage label and Gson instance.
 */
package com.linecorp.linesticker.activity;

import android.view.View;

import com.linecorp.linesticker.model.TagReplyModel;
import com.linecorp.linesticker.util.AppUtils;

class CommentDeleteConfirmListener implements View.OnClickListener
{
    final CommentListLongClickListener parent;
    private final boolean        delete;
    private final TagReplyModel  model;
    private final int            position;

    CommentDeleteConfirmListener(CommentListLongClickListener commentListLongClickListener,
                                 boolean delete, TagReplyModel model, int position)
    {
        this.parent = commentListLongClickListener;
        this.delete = delete;
        this.model = model;
        this.position = position;
    }

    @Override
    public void onClick(View arg0)
    {
        parent.activity.hideAlertDialog();
        if (delete)
        {
            CommentListActivity.access$1600(parent.activity, model.getReply().getReplyId(), position);
        }
        else
        {
            AppUtils.sendReplyReport(parent.activity.fromPage,
                            parent.activity, model.getReply().getReplyId(),
                            parent.activity.gson);
        }
    }
}
