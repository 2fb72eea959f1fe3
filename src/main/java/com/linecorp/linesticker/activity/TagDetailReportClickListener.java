/*
 * Holds a title, message, target id and owner flag fixed at construction, and on click passes them
 * unchanged to the activity's openTagDetail. Each target therefore needs its own listener carrying
 * its own values.
 */
package com.linecorp.linesticker.activity;

import android.view.View;

class TagDetailReportClickListener implements View.OnClickListener
{
    final TagDetailActivity activity;
    private String               title;
    private String               message;
    private String               targetId;
    private boolean              isOwner;

    public TagDetailReportClickListener(TagDetailActivity tagDetailActivity, String title,
                                        String message, String targetId, boolean isOwner)
    {
        this.activity = tagDetailActivity;
        this.title = title;
        this.message = message;
        this.targetId = targetId;
        this.isOwner = isOwner;
    }

    @Override
    public void onClick(View arg0)
    {
        activity.openTagDetail(title, message, targetId, isOwner);
    }
}
