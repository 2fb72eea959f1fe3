/*
 * A GridView that tells a GridTabbarListener when a tab bar should be shown or hidden during
 * scrolling. onInterceptTouchEvent records where each gesture starts, and onTouchEvent compares
 * each move with that point. Once the vertical distance reaches the touch slop, it calls
 * showTabbar for downward finger motion or hideTabbar for upward, allowing for the header height
 * while the first item is on screen. onScrollChanged also shows the bar when the grid settles back
 * near its top after a touch-down or release.
 */
package com.linecorp.linesticker.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.GridView;

import com.linecorp.linesticker.util.AppUtils;

public class InnerGridView extends GridView
{
    private GridTabbarListener tabbarListener;
    private int                lastRawY;
    private int                lastRawX;
    /**
     * The header height and touch slop are set only by the two-argument constructor; the other
     * constructors leave both at 0, so any vertical move passes the slop test.
     */
    private int                headerOffset;
    private int                touchSlop;
    private int                firstChildTop;

    private View                firstChild;
    private boolean             firstChildNull;
    private boolean             atTop;
    // 1 while the finger is moving, 2 after it went down or up
    private static int          scrollState = 1;

    public InnerGridView(Context context)
    {
        super(context);
    }

    public InnerGridView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.headerOffset = AppUtils.getHeaderHeight(context);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public InnerGridView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    /**
     * Caches the first on-screen child, whether there is one, and whether adapter position 0 is
     * visible; later checks read these fields.
     */
    private void getCurrentFirstViewParams()
    {
        this.firstChild = this.getChildAt(0);
        this.firstChildNull = (this.firstChild == null);
        this.atTop = (this.getFirstVisiblePosition() == 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        if (ev.getAction() == MotionEvent.ACTION_DOWN)
        {
            // A ViewGroup consults onInterceptTouchEvent on each ACTION_DOWN, so this start point
            // is set for every gesture even when a child handles the touch.
            this.lastRawY = (int) ev.getRawY();
            this.lastRawX = (int) ev.getRawX();
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY)
    {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt)
    {
        super.onScrollChanged(l, t, oldl, oldt);

        this.getCurrentFirstViewParams();

        // Applies only while the finger is not dragging: with a header of 100 px, a first-item top
        // of -90 shows the bar and -110 does not.
        if (!this.firstChildNull && this.atTop)
        {
            if (scrollState == 2)
            {
                if (this.firstChild.getTop() >= -this.headerOffset)
                {
                    if (this.tabbarListener != null)
                    {
                        this.tabbarListener.showTabbar();
                    }
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        switch (ev.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                scrollState = 2;
                break;
            case MotionEvent.ACTION_MOVE:
                scrollState = 1;

                int y = (int) ev.getRawY();
                int x = (int) ev.getRawX();
                // A positive deltaC means the finger moved down since the last accepted point;
                // that point advances only when the threshold below is passed.
                int deltaC = y - this.lastRawY;
                int deltaX = x - this.lastRawX;

                if (Math.abs(deltaC) >= this.touchSlop && this.tabbarListener != null)
                {
                    this.getCurrentFirstViewParams();

                    if (!this.firstChildNull)
                    {
                        this.firstChildTop = this.firstChild.getTop();
                    }

                    // With no children there is nothing to measure, so the direction alone
                    // decides.
                    if (this.firstChildNull)
                    {
                        if (deltaC >= 0)
                        {
                            this.tabbarListener.showTabbar();
                        }
                        else
                        {
                            this.tabbarListener.hideTabbar();
                        }

                    }
                    else
                    {

                        if (deltaC >= 0)
                        {
                            if (this.atTop)
                            {
                                // With headerOffset 100 and deltaC +30, a first-item top of -80
                                // satisfies -80 >= -130 and shows the bar.
                                if (this.firstChildTop >= -deltaC - this.headerOffset)
                                {
                                    this.tabbarListener.showTabbar();
                                }
                            }
                            else
                            {
                                this.tabbarListener.showTabbar();
                            }

                        }
                        else
                        {
                            if (this.atTop)
                            {
                                // With headerOffset 100 and deltaC -30 the limit is -70, so a top
                                // of -80 hides the bar and -60 keeps it.
                                if (this.firstChildTop <= -this.headerOffset - deltaC)
                                {
                                    this.tabbarListener.hideTabbar();
                                }
                            }
                            else
                            {
                                this.tabbarListener.hideTabbar();
                            }
                        }
                    }

                    this.lastRawY = y;
                    this.lastRawX = x;
                }

                break;
            case MotionEvent.ACTION_UP:
                scrollState = 2;
                break;
        }
        // The base class still handles every event; this method only observes.
        return super.onTouchEvent(ev);
    }

    public void setOnTabbarVisibleChangeListener(GridTabbarListener l)
    {
        this.tabbarListener = l;
    }
}
