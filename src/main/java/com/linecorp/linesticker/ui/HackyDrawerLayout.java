/*
 * A DrawerLayout that remembers the last disallow-intercept request. For events with more than one
 * pointer, it briefly lifts that request so the drawer itself can still see multi-touch events.
 */
package com.linecorp.linesticker.ui;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class HackyDrawerLayout extends DrawerLayout
{
    /**
     * Mirrors the last value passed to requestDisallowInterceptTouchEvent on this class.
     */
    private boolean interceptDisabled = false;

    public HackyDrawerLayout(Context context)
    {
        super(context);
    }

    public HackyDrawerLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public HackyDrawerLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        boolean ret = false;

        if (ev.getPointerCount() > 1 && interceptDisabled)
        {
            // Clearing and restoring the flag both pass through the override below, so
            // interceptDisabled ends true again after dispatch.
            requestDisallowInterceptTouchEvent(false);
            ret = super.dispatchTouchEvent(ev);
            requestDisallowInterceptTouchEvent(true);
        }
        else
        {
            ret = super.dispatchTouchEvent(ev);
        }

        return ret;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept)
    {
        interceptDisabled = disallowIntercept;
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

}
