/*
 * Carries out the choice from the tag detail long-press dialog, after first closing the dialog.
 * When delete is set, it deletes the parent's targetId through the activity. Otherwise it reports
 * that id with the "Detail" source label and the activity's Gson instance.
 */
package com.linecorp.linesticker.activity;

import android.view.View;

import com.linecorp.linesticker.util.AppUtils;

class TagDetailDeleteConfirmListener implements View.OnClickListener
{
    final TagDetailLongClickListener parent;
    private final boolean delete;

    TagDetailDeleteConfirmListener(TagDetailLongClickListener tagDetailLongClickListener,
                                   boolean delete)
    {
        this.parent = tagDetailLongClickListener;
        this.delete = delete;
    }

    @Override
    public void onClick(View arg0)
    {
        parent.activity.hideAlertDialog();

        if (delete)
        {
            parent.activity.deleteReply(parent.targetId);
        }
        else
        {
            AppUtils.sendReplyReport("Detail", parent.activity, parent.targetId,
                            parent.activity.gson);
        }
    }
}
