/*
 * Listener for the show slide: at the end it makes the header visible and pushes the view's top
 * margin down by the footer height, undoing the hide shift. It then records state 1 in
 * RefreshAnimationHelper.
 */
package com.linecorp.linesticker.ui;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import com.linecorp.linesticker.util.AppUtils;

class RefreshShowAnimationListener implements Animation.AnimationListener {
    private final Context context;
    private final PullToRefreshHeader header;
    private final View view;

    RefreshShowAnimationListener(PullToRefreshHeader header, View view, Context context) {
        this.header = header;
        this.view = view;
        this.context = context;
    }


    @Override
    public void onAnimationEnd(Animation animation) {
        // A null header is skipped, but the margin and state still update.
        if (header != null)
            header.setVisibility(View.VISIBLE);
        RefreshAnimationHelper.offsetTopMargin(view, AppUtils.getFooterHeight(context));
        RefreshAnimationHelper.state = 1;
        return;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
