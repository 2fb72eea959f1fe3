/*
 * A Gallery meant to sit inside a scrolling parent, deciding per gesture whether the parent may
 * take the touch. On touch-down it asks the parent not to intercept and updates edgeState, which
 * counts touch-downs made while the last item is selected. A move that is mostly vertical before
 * the horizontal slop is passed hands the touch back to the parent. onScroll also hands it back
 * when dragging past the first item, or past the last item on any touch but the first one there.
 * Flings move exactly one item.
 */
package com.linecorp.linesticker.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Gallery;

public class InnerGallery extends Gallery
{
    private              float downX, downY;
    private              float lastX, lastY;
    private              boolean touchActive;
    /**
     * 0 away from the last item, FIRST_EDGE after the first touch-down on it, REPEAT_EDGE from the
     * second onward; it returns to 0 once another item is selected or the list has fewer than two
     * items.
     */
    private              int edgeState = 0;
    private              boolean isScrolling;
    private              int touchSlop;
    static final int FIRST_EDGE    = 1;
    static final int REPEAT_EDGE   = 2;

    public InnerGallery(Context context)
    {
        super(context);
        initTouchSlop(context);
    }

    public InnerGallery(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initTouchSlop(context);
    }

    private void initTouchSlop(Context context)
    {
        final ViewConfiguration configuration = ViewConfiguration.get(this.getContext());
        // The context argument is not used; getContext() returns the same object once super has
        // run.
        this.touchSlop = configuration.getScaledTouchSlop();
    }

    public void updateEdgeState()
    {
        int index = this.getSelectedItemPosition();
        if (this.getAdapter() != null)
        {
            int count = this.getAdapter().getCount();
            if (count == 0 || count == 1)
            {
                this.edgeState = 0;
            }
            else if (index == count - 1)
            {
                // Checked at each touch-down: arriving on the last item and touching gives 1,
                // touching again gives 2, which then stays.
                switch (this.edgeState)
                {
                    case 0:
                        this.edgeState = FIRST_EDGE;
                        break;
                    case 1:
                        this.edgeState = REPEAT_EDGE;
                        break;
                    case 2:
                        break;
                }
            }
            else
            {
                this.edgeState = 0;
            }
        }
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
    {
        // A positive horizontal velocity steps left by one item and anything else steps right;
        // returning false reports the fling as not consumed.
        if (velocityX > 0)
        {
            super.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
        }
        else
        {
            super.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
        }
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
    {
        boolean result = false;
        // Base scrolling runs first, so the gallery has already moved by the time the edge checks
        // decide the return value.
        result = super.onScroll(e1, e2, distanceX, distanceY);

        int index = this.getSelectedItemPosition();
        int flag = index - this.getFirstVisiblePosition();
        // flag is the selected item's child index. At item 0, with the finger moving right
        // (distanceX < 0) and that child flush with the left padding, the parent may take over.
        if (index == 0)
        {
            View startingChild = getChildAt(flag);
            if (distanceX < 0 && startingChild.getLeft() == this.getPaddingLeft())
            {
                if (this.getParent() != null)
                {
                    this.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        }

        if (index == this.getAdapter().getCount() - 1)
        {
            View startingChild1 = getChildAt(flag);
            if (distanceX > 0 && startingChild1.getLeft() == this.getPaddingLeft())
            {
                // On the first touch at the last item the parent stays blocked so the gallery can
                // still be dragged; on a later touch it is released.
                if (this.edgeState == FIRST_EDGE)
                {}
                else
                {
                    if (this.getParent() != null)
                    {
                        this.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    return false;
                }
            }
        }

        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        boolean result = super.onTouchEvent(ev);

        int action = ev.getAction();
        final float x = ev.getX();
        final float y = ev.getY();

        switch (action)
        {
            case MotionEvent.ACTION_DOWN:
                this.isScrolling = false;
                this.touchActive = false;
                // lastX and lastY are set only here, so the move checks below compare against the
                // touch-down point.
                this.downX = x;
                this.lastX = x;
                this.downY = y;
                this.lastY = y;
                if (this.getParent() != null)
                {
                    this.getParent().requestDisallowInterceptTouchEvent(true);
                }
                this.updateEdgeState();
                break;
            case MotionEvent.ACTION_CANCEL:
                this.touchActive = false;
                break;
            case MotionEvent.ACTION_UP:
                this.touchActive = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float xDiff = Math.abs(this.lastX - x);
                float yDiff = Math.abs(this.lastY - y);
                // Once the horizontal slop is passed, isScrolling fixes the choice for the rest of
                // the gesture; equal differences change nothing.
                if (!this.isScrolling)
                {
                    if (xDiff > yDiff)
                    {
                        if (xDiff > this.touchSlop)
                        {
                            this.isScrolling = true;
                        }
                        if (this.getParent() != null)
                        {
                            this.getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    }
                    else if (yDiff > xDiff)
                    {
                        if (this.getParent() != null)
                        {
                            this.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                break;
        }
        return result;
    }
}
