/*
 * Listener for the hide slide: it makes the header invisible when the animation starts. At the
 * end, it lifts the view's top margin by the footer height and records state 2 in
 * RefreshAnimationHelper.
 */
package com.linecorp.linesticker.ui;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import com.linecorp.linesticker.util.AppUtils;

class RefreshHideAnimationListener implements Animation.AnimationListener {

    private final PullToRefreshHeader header;
    private final View view;
    private final Context context;

    RefreshHideAnimationListener(PullToRefreshHeader header, View view, Context context) {
        this.header = header;
        this.view = view;
        this.context = context;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // State changes only after the margin shift, so new requests stay blocked until that shift
        // is done.
        RefreshAnimationHelper.offsetTopMargin(view, -AppUtils.getFooterHeight(context));
        RefreshAnimationHelper.state = 2;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (header != null)
            header.setVisibility(View.INVISIBLE);
    }
}
