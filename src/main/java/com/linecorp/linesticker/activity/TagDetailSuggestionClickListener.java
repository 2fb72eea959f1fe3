/*
 * Inserts a tapped suggestion into the comment input as a colored entry. The tag name is passed as
 * both its first and third arguments, with the tag id between them. It then scrolls the root
 * scroll view to its bottom.
 */
package com.linecorp.linesticker.activity;

import android.view.View;

class TagDetailSuggestionClickListener implements View.OnClickListener
{
    final TagDetailActivity activity;
    private String          tagName;
    private String          tagId;

    public TagDetailSuggestionClickListener(TagDetailActivity tagDetailActivity, String tagName,
                                            String tagId)
    {
        this.activity = tagDetailActivity;
        this.tagName = tagName;
        this.tagId = tagId;
    }

    @Override
    public void onClick(View arg0)
    {
        activity.commentInput.insertColorModel(tagName, tagId, tagName);
        activity.scrollRoot.fullScroll(View.FOCUS_DOWN);
    }
}
