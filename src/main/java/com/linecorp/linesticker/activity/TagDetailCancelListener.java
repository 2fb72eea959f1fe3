/*
 * Closes the delete-or-report dialog raised by a long press on the tag detail screen, without
 * acting on the target.
 */
package com.linecorp.linesticker.activity;

import android.view.View;

class TagDetailCancelListener implements View.OnClickListener
{
    final TagDetailLongClickListener parent;

    TagDetailCancelListener(TagDetailLongClickListener tagDetailLongClickListener)
    {
        this.parent = tagDetailLongClickListener;
    }

    @Override
    public void onClick(View arg0)
    {
        parent.activity.hideAlertDialog();

    }
}
