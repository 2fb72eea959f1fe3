/*
 * Offers delete or report for a tag after a long press on the detail screen. Delete is offered
 * when ownerId equals AppUtils.getSuid(), and report otherwise. ownerId must not be null, since
 * equals is called on it. TagDetailDeleteConfirmListener reads targetId back from this listener
 * when the user confirms.
 */
package com.linecorp.linesticker.activity;

import android.view.View;

import com.linecorp.linesticker.R;
import com.linecorp.linesticker.util.AppUtils;

class TagDetailLongClickListener implements View.OnLongClickListener
{
    final TagDetailActivity activity;
    private String               ownerId;
    String                       targetId;

    public TagDetailLongClickListener(TagDetailActivity tagDetailActivity, String onerId,
                                      String targetId)
    {
        this.activity = tagDetailActivity;
        ownerId = onerId;
        this.targetId = targetId;
    }

    @Override
    public boolean onLongClick(View view)
    {
        boolean delete;
        String title;

        // my tag
        if (ownerId.equals(AppUtils.getSuid()))
        {

            title = activity.getString(R.string.COMMON_DELETE);
            delete = true;
        }
        // other tag
        else
        {
            title = activity.getString(R.string.REPORT_MSG);
            delete = false;
        }

        activity.showDualButtonDialog(title,
                        activity.getString(R.string.COMMON_OK),
                        new TagDetailDeleteConfirmListener(this, delete), activity.getString(R.string.COMMON_CANCEL),
                        new TagDetailCancelListener(this));
        // Returning false reports the long press as not consumed, unlike the comment list's
        // listener, which returns true.
        return false;
    }
}
