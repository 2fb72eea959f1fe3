package com.linecorp.linesticker.util;

import android.view.animation.Animation;

/**
 * Listener of the "like" pop animation; the animation only plays, so nothing is done on its
 * callbacks.
 */
class GoodScaleListener implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
