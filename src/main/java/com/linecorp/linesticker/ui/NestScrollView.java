/*
 * Lays out a header panel, an optional subtitle and a scrolling child in a vertical stack taller
 * than itself. It scrolls its own content so the panel collapses until only panelOffsetSize of it
 * remains. Drag detection runs entirely in onInterceptTouchEvent: a mostly vertical move past the
 * touch slop starts a drag, shouldInterceptDrag decides per step whether the container or the
 * child moves, and performDrag clamps the scroll, updates panelState and notifies listeners. A
 * fast release starts a fling through flingScroller and flingRunnable. Child roles are fixed in
 * onMeasure, so the scroll limits depend on a prior measure pass.
 */
package com.linecorp.linesticker.ui;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

public class NestScrollView extends ViewGroup {
    /**
     * Static, so it turns on logDebug output for every instance at once.
     */
    public static boolean debug = false;
    private int activePointerId;
    private float downX;
    private float downY;
    private com.linecorp.linesticker.ui.OnDragListener dragListener;
    Scroller flingScroller;
    /**
     * Created in each constructor before init; fling resets it and posts it on the animation
     * timeline, and stopScroll removes it.
     */
    FlingRunnable flingRunnable;
    private boolean isDragging;
    private float lastX;
    private float lastY;
    private int maxFlingVelocity;
    private int minFlingVelocity;
    private View panelView;
    /**
     * Part of the panel, in pixels, left in view at maximum scroll; it is subtracted in
     * getMaxScrollY and reserved when measuring the scrolled view.
     */
    private int panelOffsetSize;
    /**
     * Only set when there are three children; onLayout and onMeasure skip it while null.
     */
    private View subTitleView;
    private View scrolledView;
    /**
     * 0 at minimum scroll (the initial state), 1 at maximum, 2 in between; after init only
     * performDrag changes it.
     */
    private int panelState;
    /**
     * Child under the finger at the last ACTION_DOWN, or null if there was none.
     */
    private View capturedView;
    NestOverScrollListener overScrollListener;
    private Scroller decelerateScroller;
    private ViewDragCallback scrollCallback;
    private boolean isTracking;
    private ScrollCallback panelChangeListener;
    /**
     * True once this view has moved itself during the current gesture; it makes ACTION_UP
     * intercept and is cleared by resetTouch.
     */
    private boolean eatingEvent;
    private float touchSlop;
    private VelocityTracker velocityTracker;

    public NestScrollView(final Context context) {
        super(context);
        flingRunnable = new FlingRunnable(this);
        isTracking = false;
        isDragging = false;
        eatingEvent = false;
        init(context);
    }

    public NestScrollView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        flingRunnable = new FlingRunnable(this);
        isTracking = false;
        isDragging = false;
        eatingEvent = false;
        init(context);
    }

    public NestScrollView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        flingRunnable = new FlingRunnable(this);
        isTracking = false;
        isDragging = false;
        eatingEvent = false;
        init(context);
    }

    /**
     * Scrolls by one finger step, where moving the finger up (negative overY) raises scrollY. For
     * example, scrollY 100 and overY -30.4 round to -30, giving 130, which is then clamped to the
     * range from getMinScrollY to getMaxScrollY.
     */
    private void performDrag(final float overY) {
        final int scrollY = getScrollY();
        int nextScrollY = scrollY - Math.round(overY);
        if (nextScrollY < getMinScrollY()) {
            nextScrollY = getMinScrollY();
        } else if (nextScrollY > getMaxScrollY()) {
            nextScrollY = getMaxScrollY();
        }

        logDebug("performDrag# oldScrollY:" + scrollY + ", newScrollY:" + nextScrollY);
        // Both listeners hear the clamped target before scrollTo runs, and onProgress fires even
        // when the value did not change.
        if (dragListener != null) {
            dragListener.onDrag(this, getScrollX(), nextScrollY);
        }
        if (panelChangeListener != null) {
            panelChangeListener.onProgress(nextScrollY);
        }
        // State changes only on a real move. Leaving either end always passes through 2, and
        // reaching an exact end from 2 sets 0 or 1; onScrolled gets the old state, then the new
        // one. A single step from 0 straight to the maximum therefore ends at 2.
        if (nextScrollY != scrollY) {
            switch (panelState) {
                case 0:
                    panelState = 2;
                    if (panelChangeListener != null) {
                        panelChangeListener.onScrolled(0, panelState);
                    }
                    break;

                case 1:
                    panelState = 2;
                    if (panelChangeListener != null) {
                        panelChangeListener.onScrolled(1, panelState);
                    }
                    break;

                case 2:
                    if (nextScrollY == getMinScrollY()) {
                        panelState = 0;
                        if (panelChangeListener != null) {
                            panelChangeListener.onScrolled(2, panelState);
                        }
                    } else {
                        if (nextScrollY == getMaxScrollY()) {
                            panelState = 1;
                            if (panelChangeListener != null) {
                                panelChangeListener.onScrolled(2, panelState);
                            }
                        }
                    }
                    break;
            }
        }
        scrollTo(getScrollX(), nextScrollY);
    }

    /**
     * Starts a vertical fling from the current scroll with no Y bounds passed to the Scroller,
     * then restarts flingRunnable and posts it for the next animation frame.
     */
    private void fling(final int velocityY) {
        obtainVelocityTracker();
        final int nowY = getScrollY();
        flingScroller.fling(0, nowY, 0, velocityY, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
        flingRunnable.reset();
        ViewCompat.postOnAnimation(this, flingRunnable);
    }

    /**
     * The scrollers must exist before any touch arrives, since ACTION_DOWN calls stopScroll on
     * them.
     */
    private void init(final Context context) {
        final ViewConfiguration config = ViewConfiguration.get(context);
        touchSlop = config.getScaledTouchSlop();
        decelerateScroller = new Scroller(context, new DecelerateInterpolator());
        flingScroller = new Scroller(context, new AccelerateDecelerateInterpolator());
        maxFlingVelocity = config.getScaledMaximumFlingVelocity();
        minFlingVelocity = config.getScaledMinimumFlingVelocity();
        panelState = 0;
    }

    private void logDebug(final String msg) {
        if (debug) {
            Log.i("XScrollView", msg);
        }
    }

    /**
     * Ends a gesture: called on ACTION_UP after the fling decision and on ACTION_CANCEL, so no
     * flag carries into the next gesture.
     */
    private void resetTouch() {
        isDragging = false;
        eatingEvent = false;
        isTracking = false;
        recycleVelocityTracker();
    }

    /**
     * Halts both scrollers and any pending fling frame; ACTION_DOWN calls it so a new touch stops
     * motion in progress.
     */
    private void stopScroll() {
        decelerateScroller.forceFinished(true);
        flingScroller.forceFinished(true);
        removeCallbacks(flingRunnable);
    }

    /**
     * Creates the tracker lazily; callers invoke it before each use because resetTouch and pointer
     * changes drop it.
     */
    private void obtainVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.clear();
            velocityTracker = null;
        }
    }

    /**
     * Hit-tests in content coordinates by adding the scroll offset, so scrollY 200 and touch y 50
     * give 250. Children are checked last to first so the one drawn on top wins. Edges count as
     * inside, and null means no child contains the point.
     */
    public View findChildAt(final int x, final int y) {
        final int nowx = x + getScrollX();
        final int nowy = y + getScrollY();
        final int count = getChildCount();
        View ret = null;
        int i = count - 1;
        while (i >= 0) {
            final View target = getChildAt(i);
            if (target.getLeft() <= nowx) {
                if (target.getRight() >= nowx) {
                    if (target.getTop() <= nowy) {
                        if (target.getBottom() >= nowy) {
                            ret = target;
                            return ret;
                        }
                    }
                }
            }
            --i;
        }
        return ret;
    }

    public boolean isEatingEvent() {
        return eatingEvent;
    }

    /**
     * Decides whether this view scrolls itself for a step. Inside the range it always does. At the
     * minimum it does only when the finger moves up (deltaY < 0), and at the maximum only when the
     * finger moves down, unless scrollCallback vetoes. Otherwise the child keeps the step, e.g. at
     * the maximum with the finger moving up.
     */
    public boolean shouldInterceptDrag(float deltaX, float deltaY) {
        boolean ret = true;
        int currentScrollY = getScrollY();
        if (currentScrollY > getMinScrollY() && currentScrollY < getMaxScrollY()) {

        } else if (currentScrollY == getMinScrollY() && deltaY < 0f) {

        } else if (currentScrollY == getMaxScrollY() && deltaY > 0f) {
            if (scrollCallback != null && !scrollCallback.onViewDrag(this, deltaX, deltaY)) {
                ret = false;
            }
        } else {
            ret = false;
        }
        return ret;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new NestLayoutParams(-1, -1);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(final AttributeSet attrs) {
        return new NestLayoutParams(this.getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(final ViewGroup.LayoutParams p) {
        Object retParams = null;
        if ((p instanceof NestLayoutParams)) {
            retParams = new NestLayoutParams((NestLayoutParams) p);
        } else if ((p instanceof MarginLayoutParams)) {
            retParams = new NestLayoutParams((MarginLayoutParams) p);
        } else {
            retParams = new NestLayoutParams(p);
        }
        return (ViewGroup.LayoutParams) retParams;
    }

    public View getCapturedView() {
        return capturedView;
    }

    /**
     * Scrolling can lift the panel, margins included, until only panelOffsetSize remains. For
     * example, height 300, margins 10 and 10 and offset 60 give 260. Needs panelView, so the value
     * is valid only after the first onMeasure.
     */
    public int getMaxScrollY() {
        int ret = 0;
        NestLayoutParams panelLayoutParam = (NestLayoutParams) panelView.getLayoutParams();

        ret = panelLayoutParam.topMargin + panelLayoutParam.bottomMargin
            + panelView.getHeight() - panelOffsetSize;
        return ret;
    }

    public int getMinScrollY() {
        return 0;
    }

    public View getPanelView() {
        return panelView;
    }

    public View getScrolledView() {
        return scrolledView;
    }

    public View getSubTitleView() {
        return subTitleView;
    }
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = false;
        final int action = MotionEventCompat.getActionMasked(ev);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                logDebug("ACTION_DOWN");
                activePointerId = MotionEventCompat.getPointerId(ev, 0);
                final float x = ev.getX();
                final float y = ev.getY();
                lastX = downX = x;
                lastY = downY = y;
                isTracking = true;
                isDragging = false;
                eatingEvent = false;
                obtainVelocityTracker();
                velocityTracker.addMovement(ev);
                // A new touch stops any running fling, and the child under the finger is recorded
                // for getCapturedView.
                stopScroll();
                capturedView = findChildAt((int) x, (int) y);
                break;

            case MotionEvent.ACTION_UP:
                logDebug("ACTION_UP");
                int index = MotionEventCompat.findPointerIndex(ev, activePointerId);
                if (index == -1) {
                    activePointerId = MotionEventCompat.findPointerIndex(ev, 0);
                }
                obtainVelocityTracker();

                VelocityTracker v = velocityTracker;
                // Velocity is in pixels per second, capped at maxFlingVelocity. It is negated for
                // fling because a downward finger (positive velocity) must decrease scrollY.
                v.computeCurrentVelocity(1000, maxFlingVelocity);
                int initialVelocity = (int) v.getYVelocity(activePointerId);
                // A fling starts whenever the release is fast enough, whether or not this view had
                // been dragging.
                if (Math.abs(initialVelocity) > minFlingVelocity) {
                    fling(-initialVelocity);
                }
                if (eatingEvent) {
                    intercept = true;
                }
                resetTouch();
                break;

            case MotionEvent.ACTION_MOVE:
                logDebug("ACTION_MOVE");
                int foundPointerIndex = -1;
                final int pointerIndex = MotionEventCompat.findPointerIndex(ev, activePointerId);
    
                if (pointerIndex == -1) {
                    activePointerId = MotionEventCompat.findPointerIndex(ev, 0);
                    foundPointerIndex = 0;
                } else {
                    foundPointerIndex = pointerIndex;
                }
                final float x2 = MotionEventCompat.getX(ev, foundPointerIndex);
                final float y2 = MotionEventCompat.getY(ev, foundPointerIndex);
                float absDeltaY;
                // Once dragging, each step is offered to shouldInterceptDrag and, if accepted,
                // scrolls this view by exactly that step.
                if (isDragging) {
                    float deltaX = x2 - lastX;
                    float deltaY = y2 - lastY;
                    // reroute event to this view
                    if (shouldInterceptDrag(deltaX, deltaY)) {
                        eatingEvent = true;
                        performDrag(deltaY);
                    }
                } else {
                    float deltaX2 = x2 - downX;
                    float deltaY2 = y2 - downY;
                    float absDeltaX = Math.abs(deltaX2);
                    absDeltaY = Math.abs(deltaY2);
                    // The drag starts only when vertical movement since down dominates and passes
                    // the slop. The first step applied is the one since the last event, not the
                    // whole distance.
                    if (absDeltaY > absDeltaX && absDeltaY > touchSlop) {
                        isDragging = true;
                        float dragDeltaX = x2 - lastX;
                        float dragDeltaY = y2 - lastY;
                        if (shouldInterceptDrag(dragDeltaX, dragDeltaY)) {
                            eatingEvent = true;
                            performDrag(dragDeltaY);
                        }
                    }
                }

                lastX = x2;
                lastY = y2;
                obtainVelocityTracker();
                // Every move feeds the tracker used at ACTION_UP, whether or not this view
                // scrolled.
                velocityTracker.addMovement(ev);
                break;

            // ACTION_DOWN is zero, so this label is ACTION_POINTER_DOWN. The new finger becomes
            // active, and the tracker restarts so the release velocity reflects only that finger.
            case MotionEvent.ACTION_DOWN | MotionEvent.ACTION_POINTER_DOWN: {
                logDebug("ACTION_POINTER_DOWN");
                final int actionIndex = MotionEventCompat.getActionIndex(ev);
                final int actionPointerId = MotionEventCompat.getPointerId(ev, actionIndex);
    
                lastX = downX = MotionEventCompat.getX(ev, actionIndex);
                lastY = downY = MotionEventCompat.getY(ev, actionIndex);
                activePointerId = actionPointerId;
                recycleVelocityTracker();
                obtainVelocityTracker();
                velocityTracker.addMovement(ev);
                break;
            }

            case MotionEvent.ACTION_POINTER_UP: {
                logDebug("ACTION_POINTER_UP");
                final int actionIndex = MotionEventCompat.getActionIndex(ev);
                final int actionPointerId = MotionEventCompat.getPointerId(ev, actionIndex);
                if (actionPointerId == activePointerId) {
                    // The other of the first two pointers takes over and the down point restarts
                    // there, so the next delta does not jump.
                    final int newPointerIndex = actionIndex == 0 ? 1 : 0;
    
                    lastX = downX = MotionEventCompat.getX(ev, newPointerIndex);
                    lastY = downY = MotionEventCompat.getY(ev, newPointerIndex);
                    activePointerId = MotionEventCompat.getPointerId(ev, newPointerIndex);
                }
                // Drops the tracker even when an inactive pointer lifted; the next move creates a
                // fresh one.
                recycleVelocityTracker();
                break;
            }

            case MotionEvent.ACTION_CANCEL:
                resetTouch();
                break;
            default:
                break;
        }

        return intercept;
    }

    @Override
    protected void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        // Stacks the children top to bottom: panel, optional subtitle, then scrolled view. Each
        // spans the padded width, with vertical margins between them; horizontal margins are not
        // applied here.
        final int parentLeft = getPaddingLeft();
        final int parentRight = r - l - getPaddingRight();

        int nextTop = getPaddingTop();

        final NestLayoutParams layoutPanelParams = (NestLayoutParams) panelView.getLayoutParams();
        final int panelTop = nextTop + layoutPanelParams.topMargin;
        panelView.layout(parentLeft, panelTop, parentRight, panelTop + panelView.getMeasuredHeight());

        nextTop = panelTop + panelView.getMeasuredHeight() + layoutPanelParams.bottomMargin;

        if (subTitleView != null) {
            final NestLayoutParams layoutSubTitleParams = (NestLayoutParams) subTitleView.getLayoutParams();
            final int subTitleTop = nextTop + layoutSubTitleParams.topMargin;
            subTitleView.layout(parentLeft, subTitleTop, parentRight, subTitleTop + subTitleView.getMeasuredHeight());
            nextTop = subTitleTop + subTitleView.getMeasuredHeight() + layoutSubTitleParams.bottomMargin;
        }

        final NestLayoutParams layoutFollowParams = (NestLayoutParams) scrolledView.getLayoutParams();
        final int followTop = nextTop + layoutFollowParams.topMargin;
        scrolledView.layout(parentLeft, followTop, parentRight, followTop + scrolledView.getMeasuredHeight());
    }

    /**
     * Assigns roles by child count: two means panel and scrolled view, three inserts a subtitle
     * between them, and any other count throws.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int count = getChildCount();
        if (count == 2) {
            panelView = getChildAt(0);
            scrolledView = getChildAt(1);

        } else if (count == 3) {
            panelView = getChildAt(0);
            subTitleView = getChildAt(1);
            scrolledView = getChildAt(2);

        } else {
            throw new IllegalArgumentException("getChildCount() != 2");
        }

        final NestLayoutParams layoutPanelParams = (NestLayoutParams) panelView.getLayoutParams();
        final int spaceWidth = getPaddingLeft() + getPaddingRight() + layoutPanelParams.leftMargin
                + layoutPanelParams.rightMargin;
        final int spaceHeight = getPaddingTop() + getPaddingBottom() + layoutPanelParams.topMargin
                + layoutPanelParams.bottomMargin;

        int childWidthSpec = getChildMeasureSpec(widthMeasureSpec, spaceWidth, layoutPanelParams.width);
        int childHeightSpec = getChildMeasureSpec(heightMeasureSpec, spaceHeight, layoutPanelParams.height);
        panelView.measure(childWidthSpec, childHeightSpec);

        int subHeight = 0;
        if (subTitleView != null) {
            final NestLayoutParams layoutSubTitleParams = (NestLayoutParams) subTitleView.getLayoutParams();
            final int subSpaceWidth = getPaddingLeft() + getPaddingRight() + layoutSubTitleParams.leftMargin
                    + layoutSubTitleParams.rightMargin;
            final int subSpaceHeight = getPaddingTop() + getPaddingBottom() + layoutSubTitleParams.topMargin
                    + layoutSubTitleParams.bottomMargin;
            int subChildWidthSpec = getChildMeasureSpec(widthMeasureSpec, subSpaceWidth, layoutSubTitleParams.width);
            int subChildHeightSpec = getChildMeasureSpec(heightMeasureSpec, subSpaceHeight, layoutSubTitleParams.height);
            subTitleView.measure(subChildWidthSpec, subChildHeightSpec);
            subHeight = subTitleView.getMeasuredHeight();
        }

        final NestLayoutParams layoutFollowParams = (NestLayoutParams) scrolledView.getLayoutParams();
        final int followSpaceWidth = getPaddingLeft() + getPaddingRight() + layoutFollowParams.leftMargin
                + layoutFollowParams.rightMargin;
        // The scrolled view is measured to leave room for panelOffsetSize and the subtitle, so at
        // maximum scroll it fills what is left. For example, an exact height of 1000, offset 60,
        // subtitle 40 and no padding or margins give a MATCH_PARENT scrolled view of 900.
        final int followSpaceHeight = getPaddingTop() + getPaddingBottom() + layoutFollowParams.topMargin
                + layoutFollowParams.bottomMargin + panelOffsetSize + subHeight;
        int followChildWidthSpec = getChildMeasureSpec(widthMeasureSpec, followSpaceWidth, layoutFollowParams.width);
        int followChildHeightSpec = getChildMeasureSpec(heightMeasureSpec, followSpaceHeight, layoutFollowParams.height);
        scrolledView.measure(followChildWidthSpec, followChildHeightSpec);

        // Measured height is the sum of the children's heights without padding or margins, and it
        // may exceed the parent's height; the extra is what scrolling reveals. Width is the spec
        // size.
        int maxHeight = panelView.getMeasuredHeight();
        if (subTitleView != null) {
            maxHeight += subTitleView.getMeasuredHeight();
        }
        maxHeight += scrolledView.getMeasuredHeight();
        setMeasuredDimension(width, maxHeight);
    }

    /**
     * Overrides the flag that decides whether ACTION_UP is intercepted for the current gesture.
     */
    public void setEatingEvent(final boolean eating) {
        eatingEvent = eating;
    }

    public void setOnDragListener(final com.linecorp.linesticker.ui.OnDragListener listener) {
        dragListener = listener;
    }

    public void setOnOverScrollListener(final NestOverScrollListener listener) {
        overScrollListener = listener;
    }

    public void setOnPanelChangeListener(final ScrollCallback callback) {
        panelChangeListener = callback;
    }

    /**
     * Takes effect at the next measure and the next getMaxScrollY call; no layout is requested
     * here.
     */
    public void setPanelOffsetSize(final int size) {
        panelOffsetSize = size;
    }

    /**
     * Consulted only at maximum scroll when the finger moves down; returning false leaves that
     * step to the child.
     */
    public void setScrollCallback(final ViewDragCallback listener) {
        this.scrollCallback = listener;
    }

}
