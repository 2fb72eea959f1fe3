/*
 * Closes the confirm dialog raised by a long press on a comment, reaching the activity through the
 * parent listener, and leaves the comment untouched.
 */
package com.linecorp.linesticker.activity;

import android.view.View;

class CommentCancelListener implements View.OnClickListener
{
    final CommentListLongClickListener parent;

    CommentCancelListener(CommentListLongClickListener commentListLongClickListener)
    {
        this.parent = commentListLongClickListener;
    }

    @Override
    public void onClick(View arg0)
    {
        parent.activity.hideAlertDialog();

    }
}
