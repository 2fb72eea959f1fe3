/*
 * A ViewPager that keeps its context and a LayoutInflater, and passes touch interception straight
 * to ViewPager.
 */
package com.linecorp.linesticker.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;

public class InnerScrollViewPager extends ViewPager
{
    private LayoutInflater layoutInflater;

    /**
     * Set only by the two-argument constructor, as is layoutInflater; both stay null with the
     * one-argument constructor.
     */
    private Context        context;

    public InnerScrollViewPager(Context context)
    {
        super(context);
    }

    public InnerScrollViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        return super.onInterceptTouchEvent(ev);
    }
}
