/*
 * A ViewPager whose touch handlers catch every exception thrown by the base class's touch handling
 * and report the event as not handled.
 */
package com.linecorp.linesticker.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class FixedViewPager extends ViewPager
{

    public FixedViewPager(Context context)
    {
        super(context);
    }

    public FixedViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        // When the base call throws, ret stays false, so the pager does not intercept the gesture
        // and its children keep receiving it.
        boolean ret = false;
        try
        {
            ret = super.onInterceptTouchEvent(ev);
        }
        catch (IllegalArgumentException e)
        {
        }
        catch (ArrayIndexOutOfBoundsException e)
        {
        }
        catch (Exception e)
        {
        }
        return ret;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        // On an exception the event is reported as unconsumed.
        boolean ret = false;
        try
        {
            ret = super.onTouchEvent(ev);
        }
        catch (IllegalArgumentException e)
        {
        }
        catch (ArrayIndexOutOfBoundsException e)
        {
        }
        catch (Exception e)
        {
        }
        return ret;
    }
}
