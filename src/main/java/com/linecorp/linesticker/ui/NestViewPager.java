/*
 * ViewPager whose interception first sorts each gesture by direction: once movement since down
 * passes the touch slop, the dominant axis holds for the rest of the gesture. A vertical gesture
 * is not handed to the pager's own interception, so the pager does not take vertical drags from
 * its children. A ViewDragCallback, asked with zero deltas, can block interception on any event.
 * Exceptions thrown by the pager's own interception or touch handling are caught and reported as
 * not handled.
 */
package com.linecorp.linesticker.ui;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class NestViewPager extends ViewPager
{
    /**
     * At most one of the two flags is set per gesture; both clear on down, up and cancel.
     */
    private boolean isHorizontalDrag = false;
    private boolean isVerticalDrag = false;
    private float lastX;
    private float lastY;
    private int activePointerId;
    private float downX;
    private float downY;
    private float touchSlop;
    private ViewDragCallback scrollableCallback;

    public NestViewPager(Context context) {
        super(context);
        init(context);
    }

    public NestViewPager(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(final Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent event) {

        boolean ret = false;
        switch (MotionEventCompat.getActionMasked(event)) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = MotionEventCompat.getPointerId(event, 0);
                float x = event.getX();
                float y = event.getY();
                lastX = downX = x;
                lastY = downY = y;
                isHorizontalDrag = false;
                isVerticalDrag = false;
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isHorizontalDrag = false;
                isVerticalDrag = false;
                break;

            case MotionEvent.ACTION_POINTER_UP:
                final int pointerIndex = MotionEventCompat.getActionIndex(event);
                final int pointerId = MotionEventCompat.getPointerId(event, pointerIndex);
                // If the active pointer lifts, the other of the first two pointers takes over and
                // the down point restarts from it.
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
                
                // Direction is decided once per gesture. Equal movement on both axes, or movement
                // within the slop, leaves it open: 12 px vertical and 12 px horizontal sets
                // neither flag.
                if (!isHorizontalDrag && !isVerticalDrag) {
                    float deltaX2 = x2 - downX;
                    float deltaY2 = y2 - downY;
                    float absDeltaX = Math.abs(deltaX2);
                    float absDeltaY = Math.abs(deltaY2);
                    if (absDeltaY > absDeltaX && absDeltaY > touchSlop) {
                        isVerticalDrag = true;
                    } else if (absDeltaX > absDeltaY && absDeltaX > touchSlop) {
                        isHorizontalDrag = true;
                    }
                }
                
                lastX = x2;
                lastY = y2;
                
                break;

            // A new finger becomes the active pointer, and the slop measurement restarts from
            // where it landed.
            case MotionEvent.ACTION_POINTER_DOWN:
                final int pointerIndex2 = MotionEventCompat.getActionIndex(event);
                final int pointerId2 = MotionEventCompat.getPointerId(event, pointerIndex2);
                lastX = downX = MotionEventCompat.getX(event, pointerIndex2);
                lastY = downY = MotionEventCompat.getY(event, pointerIndex2);
                activePointerId = pointerId2;
                break;
            default:
                break;
        }
        
        // Up and cancel have already cleared isVerticalDrag above, so the pager's interception
        // sees the end of every gesture unless the callback refuses it.
        if (!isVerticalDrag) {
            if (scrollableCallback == null
                    || scrollableCallback.onViewDrag(this, 0, 0)) {
                try  {
                    ret = super.onInterceptTouchEvent(event);
                } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException e) {

                } catch (Exception e) {
                }
            }
        }
        return ret;
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        boolean ret = false;
        try {
            // Any exception from the pager's handling leaves ret false, reporting the event as not
            // consumed.
            ret = super.onTouchEvent(event);        
        } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException e) {

        } catch (Exception e) {
        }
        return ret;
    }
    
    public void setScrollableCallback(ViewDragCallback listener) {
        scrollableCallback = listener;
    }
}
