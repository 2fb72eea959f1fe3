/*
 * An Animation listener holding a DialogActivity that sets the activity's overlayView to VISIBLE
 * when the animation starts; the end and repeat callbacks do nothing, so the view stays visible
 * once shown.
 */
package com.linecorp.linesticker;

import android.view.View;
import android.view.animation.Animation;

/**
 * The overlay is added invisible; it is shown when its fade-in starts.
 */
class OverlayAnimationListener implements Animation.AnimationListener {
    final DialogActivity activity;

    OverlayAnimationListener(DialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.overlayView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
