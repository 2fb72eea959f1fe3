/*
 * Restarts the given animation on a DialogActivity's contentView. DialogActivity posts it 150 ms
 * after onPostResume, so the content enters after the overlay has started fading in.
 */
package com.linecorp.linesticker;

import android.view.animation.Animation;

class ContentAnimationRunnable implements Runnable {
    final DialogActivity activity;
    private final Animation animation;

    ContentAnimationRunnable(DialogActivity activity, Animation animation) {
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public void run() {
        activity.contentView.clearAnimation();
        activity.contentView.startAnimation(animation);
    }
}
