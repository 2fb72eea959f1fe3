/*
 * When a reply row is tapped, passes the reply author's name, suid and name again to
 * editText.insertColorModel on the comment input. Taps on the header row are ignored, and so are a
 * null reply list, reply or user.
 */
package com.linecorp.linesticker.activity;

import android.view.View;
import android.widget.AdapterView;

import com.linecorp.linesticker.model.TagReplyModel;
import com.linecorp.linesticker.model.TagReplyUserModel;

class TagReplyItemClickListener implements AdapterView.OnItemClickListener
{
    final CommentListActivity activity;
    
    TagReplyItemClickListener(final CommentListActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int index, final long l)
    {
        // Position 0 is the list header
        if (index != 0 && activity.replies != null)
        {
            // Shifted by one for the header, so tapping position 1 reads replies.get(0).
            final TagReplyModel reply = (TagReplyModel) activity.replies.get(index - 1);
            if (reply != null)
            {
                final TagReplyUserModel user = reply.getUser();
                if (user != null) {
                    activity.editText.insertColorModel(user.getName(), user.getSuid(), user.getName());
                }
            }
        }
    }
}
