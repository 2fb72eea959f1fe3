/*
 * Vertical LinearLayout that takes every touch and scrolls its first child itself. Drags move
 * scrollY by the finger delta, clamped to the range from 0 to getScrollRangeY(). A fast release
 * starts a Scroller fling, which computeScroll drives frame by frame. On inflation it measures an
 * inflated header, inserts it at the top of the first child with a negative margin of its height,
 * and starts scrolled to -headerHeight.
 */
package com.linecorp.linesticker.ui;

import android.content.Context;
import android.support.v4.view.ViewConfigurationCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.linecorp.linesticker.R;
import com.linecorp.linesticker.util.AppUtils;

public class ScrollLinearLayout extends LinearLayout {
	private int headerHeight = 0;
	private LayoutInflater inflater;
	private View headerView;

	public ScrollLinearLayout(Context context) {
		super(context);
		initScroller();
	}

	public ScrollLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Only this constructor inflates headerView, which onFinishInflate then measures and
		// inserts.
		headerView = inflater.inflate(R.layout.view_mypage_header, null);
		initScroller();
	}

	private Scroller scroller;
	private int activePointerId;
	private float lastTouchY;
	private int touchSlop;
	private int minFlingVelocity;
	private int maxFlingVelocity;
	private boolean isBeingDragged;
	private VelocityTracker velocityTracker;

	private void initScroller() {		
		setOrientation(VERTICAL);
		scroller = new Scroller(getContext());
		final ViewConfiguration configuration = ViewConfiguration
				.get(getContext());
		touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(configuration);
		minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
		maxFlingVelocity = configuration.getScaledMaximumFlingVelocity() ;
	} 

	private void obtainVelocityTracker() {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
	}

	private void endTouch() {
		isBeingDragged = false;
		recycleVelocityTracker();
	}

	private void recycleVelocityTracker() {
		if (velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}

	/**
	 * Child height minus the padded inner height, never below 0; a 2000 px child in a 1000 px view
	 * with no padding gives 1000.
	 */
	private int getScrollRangeY() {
		int scrollRange = 0;
		if (getChildCount() > 0) {
			View child = getChildAt(0);
			scrollRange = Math.max(0, child.getHeight()
					- (getHeight() - getPaddingTop() - getPaddingBottom()));
		}
		return scrollRange;
	}

	/**
	 * Flings vertically from the current scroll with Y bounded to the range from 0 to
	 * getScrollRangeY(); invalidate leads to computeScroll, which applies each step.
	 */
	public void fling(int velocityY) {
		if (getChildCount() > 0) {
			scroller.fling(getScrollX(), getScrollY(), 0, velocityY, 0, 0, 0,
					getScrollRangeY());
			invalidate();
		}
	}
	
	@Override
	public void computeScroll() {
		// Returns false once the fling ends, which stops the invalidate loop.
		if (scroller.computeScrollOffset()) {
			int oldX = getScrollX();
			int oldY = getScrollY();
			int x = scroller.getCurrX();
			int y = scroller.getCurrY();
			if (oldX != x || oldY != y) {
				// The scroller's Y is used directly, so fling positions match the raw scroll position.
				scrollTo(x, y);
			}
			Log.e("+++++++++", "++++>" + getScrollY());
			invalidate();
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
		AppUtils.measureView(headerView);
		headerHeight = headerView.getMeasuredHeight();
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, headerHeight);
		params.topMargin = -headerHeight;
		((ViewGroup)getChildAt(0)).addView(headerView, 0,
				params);
		scrollTo(0, -headerHeight);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Every gesture is taken from the children, so they receive no touch events.
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		float y;
		obtainVelocityTracker();
		velocityTracker.addMovement(ev);
		final int action = ev.getAction();
		switch (action & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			// Dragging starts at touch-down whenever there is a child; returning false here leaves
			// the gesture to the parent.
			isBeingDragged = getChildCount() != 0;
			if (isBeingDragged) {
				if (!scroller.isFinished()) {
					scroller.abortAnimation();
				}
				y = (int) ev.getY();
				lastTouchY = y;
				activePointerId = ev.getPointerId(0);
			} else {
				return false;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			final int activePointerIndex = ev.findPointerIndex(activePointerId);
			final float yc = ev.getY(activePointerIndex);
			// Positive when the finger moves up, which raises scrollY.
			int deltaY = (int) (lastTouchY - yc);
			if (!isBeingDragged) {
				if (Math.abs(deltaY) > touchSlop) {
					isBeingDragged = true;
				}
			}
			if (isBeingDragged) {
				lastTouchY = yc;
				float offset = (float) getScrollY() + deltaY;
				final int scrollRangeY = getScrollRangeY();
				// With range 1000, scrollY 990 and delta 30, the target 1020 clamps to 1000; the
				// lower bound of 0 also means the first drag leaves the -headerHeight start
				// position.
				if (offset > (float) scrollRangeY) {
					offset = scrollRangeY;
				} else if (offset < 0) {
					offset = 0;
				}
				scrollTo(getScrollX(), (int) offset);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (isBeingDragged) {
				final VelocityTracker velocityTracker = this.velocityTracker;
				velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
				int initialVelocity = (int) (velocityTracker
						.getYVelocity(activePointerId));
				if (getChildCount() > 0) {
					if ((Math.abs(initialVelocity) > minFlingVelocity)) {
						fling(-initialVelocity);
					}
				}
				activePointerId = -1;
				endTouch();
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// When the tracked pointer lifts, tracking moves to the other of the first two
			// pointers, and lastTouchY restarts from that pointer so the scroll does not jump.
			final int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
			if (ev.getPointerId(pointerIndex) == activePointerId) {
				final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
				lastTouchY = ev.getY(newPointerIndex);
				activePointerId = ev.getPointerId(newPointerIndex);
			}
			break;
		default:
			break;
		}
		return true;
	}

}
