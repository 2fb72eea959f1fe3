/*
 * Handles a long press on a comment row by offering a choice in a two-button dialog. Delete is
 * offered for the user's own comment and report for anyone else's; the OK and Cancel listeners
 * carry out the choice.
 */
package com.linecorp.linesticker.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.linecorp.linesticker.R;
import com.linecorp.linesticker.model.TagReplyModel;
import com.linecorp.linesticker.model.TagReplyUserModel;
import com.linecorp.linesticker.util.AppUtils;

class CommentListLongClickListener implements AdapterView.OnItemLongClickListener
{
    final CommentListActivity activity;

    CommentListLongClickListener(CommentListActivity commentListActivity)
    {
        this.activity = commentListActivity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
    {
        // Position 0 is consumed without a dialog. Comments start at position 1, so position 2
        // maps to replies.get(1).
        if (arg2 == 0)
        {
            return true;
        }
        boolean delete;
        String title;

        TagReplyModel model = activity.replies.get(arg2 - 1);

        TagReplyUserModel userModel = model.getUser();
        // A comment counts as the user's own only when its suid is non-empty and equals
        // AppUtils.getSuid(); an empty suid always leads to the report branch.
        if (!TextUtils.isEmpty(userModel.getSuid())
                        && userModel.getSuid().equals(AppUtils.getSuid()))
        {
            title = activity.getString(R.string.COMMON_DELETE);
            delete = true;
        }
        else
        {
            title = activity.getString(R.string.REPORT_MSG);
            delete = false;
        }

        activity.showDualButtonDialog(title,
                        activity.getString(R.string.COMMON_OK),
                        new CommentDeleteConfirmListener(this, delete, model, arg2), activity.getString(R.string.COMMON_CANCEL),
                        new CommentCancelListener(this));
        // Returning true consumes the long press, so no ordinary item click follows it.
        return true;
    }
}
