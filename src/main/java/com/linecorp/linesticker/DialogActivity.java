/*
 * Presents a subclass's layout as a dialog. setContentView wraps the view in a full-screen
 * FrameLayout above a semi-transparent overlay, and both start invisible. The first onPostResume
 * after onCreate fades the overlay in and, 150 ms later, starts the content's enter animation,
 * each with its listener. finish hides the overlay and plays the dialog exit transition. onCreate
 * must run before setContentView, because both the container and the overlay are created there.
 */
package com.linecorp.linesticker;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

public class DialogActivity extends BaseActivity {

    View overlayView;
    View contentView;

    /**
     * Set only in onCreate and cleared at the end of onPostResume, so coming back from another
     * screen does not replay the entry animations.
     */
    private boolean animationPending;
    private FrameLayout contentContainer;

    @Override
    public void finish() {
        // Hides the overlay first. Then overridePendingTransition, called right after finish,
        // pairs no_anim for the screen below with dialog_exit for this one.
        overlayView.setVisibility(View.INVISIBLE);
        super.finish();
        overridePendingTransition(R.anim.no_anim, R.anim.dialog_exit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overlayView = new View(this);
        // -1 is MATCH_PARENT for both width and height.
        overlayView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        // An alpha of 0x66 (102 of 255) gives about 40% black.
        overlayView.setBackgroundColor(Color.parseColor("#66000000"));

        contentContainer = new FrameLayout(this);
        contentContainer.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));

        animationPending = true;
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        if (overlayView != null && animationPending) {
            Animation overlayAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                    R.anim.dialog_fade_in);
            overlayAnimation.setAnimationListener(new OverlayAnimationListener(this));
            overlayView.clearAnimation();
            overlayView.startAnimation(overlayAnimation);
        }

        // The content animation is posted, not started here; ContentAnimationRunnable starts it
        // after the 150 ms delay.
        if (contentView != null && animationPending) {
            Animation contentAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                    R.anim.dialog_enter);
            contentAnimation.setAnimationListener(new ContentAnimationListener(this));
            contentView.postDelayed(new ContentAnimationRunnable(this, contentAnimation), 150); 
        }
        animationPending = false;
    }

    @Override
    public void setContentView(int layoutResId) {
        // Inflating against the container with attachToRoot false resolves the XML layout params
        // for a FrameLayout without adding the view yet.
        contentView = LayoutInflater.from(this).inflate(layoutResId, contentContainer, false);
        contentView.setVisibility(View.INVISIBLE);
        // Clearing first keeps repeated calls from stacking views; the overlay is added first so
        // it is drawn beneath the content.
        contentContainer.removeAllViews();
        overlayView.setVisibility(View.INVISIBLE);
        contentContainer.addView(overlayView);
        contentContainer.addView(contentView);
        super.setContentView(contentContainer);
    }

    @Override
    public void setContentView(View view) {
        // Same wrapping as the resource version, using the given view as the content.
        contentView = view;
        contentView.setVisibility(View.INVISIBLE);
        contentContainer.removeAllViews();
        overlayView.setVisibility(View.INVISIBLE);
        contentContainer.addView(overlayView);
        contentContainer.addView(contentView);
        super.setContentView(contentContainer);
    }

}
