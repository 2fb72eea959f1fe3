/*
 * ListView that lets a ViewDragCallback refuse its scrolling one step at a time. Once a mostly
 * vertical move passes the touch slop, each move's delta goes to the callback, and a refused step
 * is shifted back before the list handles the event. It follows one active pointer and hands over
 * to another when that finger lifts. After every event it clears any request that its parent not
 * intercept, so an enclosing container can keep taking the gesture.
 */
package com.linecorp.linesticker.ui;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ListView;

public class NestListView extends ListView
{
    /**
     * Set once a move passes the slop mostly vertically; cleared on down, up and cancel.
     */
    private boolean isDragging = false;
    private float lastX;
    private float lastY;
    private int activePointerId;
    /**
     * Where the active pointer went down or took over; the slop test measures from here.
     */
    private float downX;
    private float downY;
    private float touchSlop;
    private ViewDragCallback scrollableCallback;

    public NestListView(final Context context) {
        super(context);
        init(context);
    }

    public NestListView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NestListView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(final Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private boolean shouldScroll(float deltaX, float deltaY) {
        // With no callback the list always scrolls; otherwise the callback decides for this step.
        return scrollableCallback == null || scrollableCallback.onViewDrag(this, deltaX, deltaY);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        boolean retVal;

        switch (MotionEventCompat.getActionMasked(event)) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = MotionEventCompat.getPointerId(event, 0);
                float x = event.getX();
                float y = event.getY();
                lastX = downX = x;
                lastY = downY = y;
                isDragging = false;
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isDragging = false;
                break;

            // When the active pointer lifts, the other of the first two pointers takes over and
            // the down point restarts from it.
            case MotionEvent.ACTION_POINTER_UP:
                final int pointerIndex = MotionEventCompat.getActionIndex(event);
                final int pointerId = MotionEventCompat.getPointerId(event, pointerIndex);
                if (pointerId == activePointerId) {
                    final int index;
                    if (pointerIndex == 0) {
                        index = 1;
                    } else {
                        index = 0;
                    }
                    lastX = downX = MotionEventCompat.getX(event, index);
                    lastY = downY = MotionEventCompat.getY(event, index);
                    activePointerId = MotionEventCompat.getPointerId(event, index);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                final int pointerIndex0 = MotionEventCompat.findPointerIndex(event, activePointerId);
                int foundPointerIndex = -1;
                // The active pointer may be missing from this event; index 0 is read instead.
                if (pointerIndex0 == -1) {
                    activePointerId = MotionEventCompat.findPointerIndex(event, 0);
                    foundPointerIndex = 0;
                } else {
                    foundPointerIndex = pointerIndex0;
                }
                final float x2 = MotionEventCompat.getX(event, foundPointerIndex);
                final float y2 = MotionEventCompat.getY(event, foundPointerIndex);
                if (isDragging) {
                    final float deltaX = x2 - lastX;
                    final float deltaY = y2 - lastY;
                    // A refused step moves the event back to the previous position before super
                    // sees it, since x2 minus deltaX is lastX.
                    if (!shouldScroll(deltaX, deltaY)) {
                        event.offsetLocation(-deltaX, -deltaY);
                    }
                } else {
                    float deltaX2 = x2 - downX;
                    float deltaY2 = y2 - downY;
                    float absDeltaX = Math.abs(deltaX2);
                    float absDeltaY = Math.abs(deltaY2);
                    // A drag starts only if vertical movement since down dominates and passes the
                    // slop. For example, down at y=100, now at y=88, 3 px sideways and slop 8: 12
                    // beats both 3 and 8.
                    if (absDeltaY > absDeltaX && absDeltaY > touchSlop) {
                        isDragging = true;
                        float originX = x2;
                        float originY = y2;
                        if (!shouldScroll(deltaX2, deltaY2)) {
                            // The callback was given the whole movement since down, but the offset
                            // undoes only the step since the last event.
                            event.offsetLocation(-(originX - lastX), -(originY - lastY));
                        }
                    }
                }
                lastX = x2;
                lastY = y2;
                break;

            // ACTION_DOWN is zero, so this label equals ACTION_POINTER_DOWN: the new finger
            // becomes the active pointer.
            case MotionEvent.ACTION_DOWN | MotionEvent.ACTION_POINTER_DOWN:
                final int pointerIndex2 = MotionEventCompat.getActionIndex(event);
                final int pointerId2 = MotionEventCompat.getPointerId(event, pointerIndex2);
                lastX = downX = MotionEventCompat.getX(event, pointerIndex2);
                lastY = downY = MotionEventCompat.getY(event, pointerIndex2);
                activePointerId = pointerId2;
                break;
            default:
                break;
        }
        retVal = super.onTouchEvent(event);

        // Runs after the list's own handling, which may have asked the parent not to intercept;
        // clearing that lets the parent keep intercepting this gesture.
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return retVal;
    }

    public void setScrollableCallback(ViewDragCallback listener) {
        scrollableCallback = listener;
    }
}
