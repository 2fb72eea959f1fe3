/*
 * Opens the page for a tapped tag by handing the activity's openMyPage the tag's name, its id and
 * the source label given at construction. One listener is built per tag, so each click carries its
 * own values.
 */
package com.linecorp.linesticker.activity;

import android.view.View;

class TagDetailTagClickListener implements View.OnClickListener
{
    final TagDetailActivity activity;
    private String          tagName;
    private String          tagId;
    private String          from;

    public TagDetailTagClickListener(TagDetailActivity tagDetailActivity, String tagName,
                                     String tagId, String from)
    {
        this.activity = tagDetailActivity;
        this.tagName = tagName;
        this.tagId = tagId;
        this.from = from;
    }

    @Override
    public void onClick(View arg0)
    {
        activity.openMyPage(tagName, tagId, from);
    }
}
