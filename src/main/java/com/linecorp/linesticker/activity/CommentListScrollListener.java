/*
 * Scrolls the comment list to its last row whenever the soft keyboard appears, so that row stays
 * visible. Nothing happens when the keyboard hides or the list view is not yet set.
 */
package com.linecorp.linesticker.activity;

import com.linecorp.linesticker.KeyboardVisibilityCallback;

class CommentListScrollListener implements KeyboardVisibilityCallback
{
    final CommentListActivity activity;

    CommentListScrollListener(CommentListActivity commentListActivity)
    {
        this.activity = commentListActivity;
    }

    @Override
    public void onKeyboardVisibilityChanged(boolean visible)
    {
        if (visible && activity.listView != null)
        {
            activity.listView.setSelection(activity.listView.getAdapter().getCount() - 1);
        }
    }
}
