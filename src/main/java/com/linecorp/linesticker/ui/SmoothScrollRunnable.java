/*
 * Frame-by-frame runnable that scrolls a view vertically from startY to endY over a set time. It
 * reposts itself each animation frame until it reaches endY or is stopped, then notifies its
 * listener.
 */
package com.linecorp.linesticker.ui;

import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.animation.Interpolator;

public class SmoothScrollRunnable implements Runnable {

    private final int endY;
    private final long duration;
    private final Interpolator interpolator;
    private SmoothScrollListener listener;
    private final int startY;
    private long startTime;
    private int currentY;
    private View view;
    private boolean running;

    /**
     * The int named duration becomes the target endY, and millis becomes the duration in ms.
     */
    public SmoothScrollRunnable(View scrollingview, Interpolator interpolator, int position, int duration, long millis, SmoothScrollListener listener) {
        currentY = -1;
        running = true;
        startTime = -1L;
        startY = position;
        endY = duration;
        this.interpolator = interpolator;
        this.duration = millis;
        this.listener = listener;
        view = scrollingview;
    }

    public void stop() {
        running = false;
        view.removeCallbacks(this);
    }

    @Override
    public void run() {
        // The first frame only records the start time; currentY stays -1, so the loop keeps going.
        if (startTime == -1L) {
            startTime = System.currentTimeMillis();
        } else {
            // Progress is in thousandths, clamped to 0..1000; 150ms of 300ms gives 500. With
            // startY 0, endY 200 and a linear interpolator, i is -100 and currentY is 100.
            long l = Math.max(Math.min(1000L * (System.currentTimeMillis() - startTime) / duration, 1000L), 0L);
            float f = (float) ((startY - endY));
            int i = Math.round(f * interpolator.getInterpolation((float) l / 1000F));
            currentY = startY-i;
            view.scrollTo(0, currentY);
        }
        // At full progress a linear interpolator lands exactly on endY, ending the loop; stop also
        // ends it by removing the pending post.
        if (running && endY != currentY) {
            ViewCompat.postOnAnimation(view, this);
            return;
        } else {
            if (listener != null) {
                listener.onScrollFinished();
                return;
            }
        }
    }
}
