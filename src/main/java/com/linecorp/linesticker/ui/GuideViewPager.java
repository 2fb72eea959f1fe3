/*
 * A ViewPager whose scroll position can be frozen: while setAbleScroll(false) is in effect, every
 * scrollTo call is dropped, so the shown page does not move.
 */
package com.linecorp.linesticker.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class GuideViewPager extends ViewPager
{
    /**
     * Starts true, so the pager scrolls normally until it is disabled.
     */
    private boolean scrollEnabled = true;

    public GuideViewPager(Context context)
    {
        super(context);
    }

    public GuideViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public void scrollTo(int x, int y)
    {
        if (scrollEnabled)
        {
            super.scrollTo(x, y);
        }
    }

    public void setAbleScroll(boolean scrollEnabled)
    {
        this.scrollEnabled = scrollEnabled;
    }
}
