/*
 * A ListView that tells a ListTabbarListener when a tab bar should be shown or hidden during
 * scrolling, and calls a DragListener on every move. The gesture start is recorded in
 * onInterceptTouchEvent. Each move whose vertical distance from the last accepted point reaches
 * the touch slop chooses between showTabbar and hideTabbar, allowing for the header height while
 * the first item is visible. onScrollChanged shows the bar when the list is back near its top
 * after a touch-down or release.
 */
package com.linecorp.linesticker.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

import com.linecorp.linesticker.util.AppUtils;

public class InnerListView extends ListView
{
    // 1 while a drag past the touch slop is in progress, 2 after the finger went down or up
    private static int           scrollState = 1;
    private ListTabbarListener   tabbarListener;
    private int                  lastRawY;
    private int                  lastRawX;
    private int                  firstChildTop;
    /**
     * The header height and touch slop are set only by the two-argument constructor; with the
     * one-argument constructor both stay 0.
     */
    private int                  headerOffset;
    private int                  touchSlop;

    private View              firstChild;
    private boolean           firstChildNull;
    private boolean           atTop;
    public DragListener       dragListener;

    public InnerListView(Context context)
    {
        super(context);
    }

    public InnerListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.headerOffset = AppUtils.getHeaderHeight(context);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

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
            // A ViewGroup consults onInterceptTouchEvent on each ACTION_DOWN, so the start point
            // is reset for every gesture even when a child takes the touch.
            this.lastRawY = (int) ev.getRawY();
            this.lastRawX = (int) ev.getRawX();
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt)
    {
        super.onScrollChanged(l, t, oldl, oldt);

        this.getCurrentFirstViewParams();

        // With headerOffset 100 and scrollState 2, a first-item top of -90 shows the bar while
        // -110 leaves it.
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
                int y = (int) ev.getRawY();
                int x = (int) ev.getRawX();
                int deltaC = y - this.lastRawY;
                int deltaX = x - this.lastRawX;

                if (this.dragListener != null)
                {
                    // Fires on every move, before and regardless of the slop and tabbar checks.
                    this.dragListener.onDrag();
                }

                if (Math.abs(deltaC) >= this.touchSlop && this.tabbarListener != null)
                {
                    // The state changes only when the slop is passed and a tabbar listener is set,
                    // so small moves leave it at 2.
                    scrollState = 1;

                    if (!this.firstChildNull)
                    {
                        // Read from the child cached by the previous refresh, before the refresh
                        // below, so the top comes from that earlier view while atTop and
                        // firstChildNull reflect the present.
                        this.firstChildTop = this.firstChild.getTop();
                    }

                    this.getCurrentFirstViewParams();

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
                                // With headerOffset 100 and deltaC +30, a top of -120 shows the
                                // bar since -120 >= -130, while -140 does not.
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
                                // of -80 hides the bar.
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

                    // Advancing the baseline only here lets slow moves accumulate until they reach
                    // the slop.
                    this.lastRawY = y;
                    this.lastRawX = x;
                }
                break;
            case MotionEvent.ACTION_UP:
                scrollState = 2;
                break;
        }
        // The base ListView still handles every event.
        return super.onTouchEvent(ev);
    }

    public void setOnDragListener(DragListener listener)
    {
        this.dragListener = listener;
    }

    public void setOnTabbarVisibleChangeListener(ListTabbarListener l)
    {
        this.tabbarListener = l;
    }
}
