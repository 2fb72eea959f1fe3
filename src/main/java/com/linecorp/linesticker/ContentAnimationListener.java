package com.linecorp.linesticker;

import android.view.View;
import android.view.animation.Animation;

/**
 * The content is added invisible; it is shown when its delayed entry animation starts.
 */
class ContentAnimationListener implements Animation.AnimationListener {
    final DialogActivity activity;

    ContentAnimationListener(DialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Made visible here rather than at the end, so the entry animation runs on a shown view.
        // End and repeat need nothing.
        activity.contentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
