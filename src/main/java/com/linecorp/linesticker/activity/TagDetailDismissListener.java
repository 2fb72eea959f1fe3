package com.linecorp.linesticker.activity;

import android.widget.PopupWindow;

import com.linecorp.linesticker.util.AppUtils;

/**
 * When the popup closes, the root view plays its out animation, undoing the in animation played
 * when the popup was shown.
 */
class TagDetailDismissListener implements PopupWindow.OnDismissListener
{
    final TagDetailActivity activity;

    TagDetailDismissListener(TagDetailActivity tagDetailActivity)
    {
        this.activity = tagDetailActivity;
    }

    @Override
    public void onDismiss()
    {
        AppUtils.playRootOutAnimation(activity);
    }
}
