package com.linecorp.linesticker.activity;

import android.widget.PopupWindow;

import com.linecorp.linesticker.util.AppUtils;

/**
 * When the popup closes, the first-launch flag is set so the popup does not show again.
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
        AppUtils.markFirstLaunchDone(activity);
    }
}
