/*
 * Extends ScrollView with callbacks. onReady fires on the first intercepted touch down, and
 * onItemRangeChanged fires with each change in scroll Y. onCompleted fires once when a scroll step
 * increases scrollY by at least the touch slop. onQuit fires whenever a finger drag covers the
 * touch slop vertically. Every intercepted touch event re-arms the onCompleted callback through
 * scrollEndArmed.
 */
package com.linecorp.linesticker.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {
	private int lastScrollY;
	private DismissCallback scrollListener;
	private int lastTouchX;
	private int lastTouchY;
	private int touchSlop;
	private QuitListener dragListener;
	private OnSpanChangeListener scrollDeltaListener;
	public boolean scrollEndArmed = true;
	private LoadCallback willBeScrollListener;
	private boolean dragging = false;

	public CustomScrollView(Context context) {
		super(context);
	}

	public CustomScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		final int action = ev.getAction();
		if ((action == MotionEvent.ACTION_DOWN) && (dragging == false)
				&& (willBeScrollListener != null)) {
			// Nothing in this class resets dragging, so onReady fires at most once per view.
			dragging = true;
			willBeScrollListener.onReady();
		}
		scrollEndArmed = true;
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX,
			boolean clampedY) {
		int deltaY = scrollY - lastScrollY;
		if (deltaY != 0 && scrollDeltaListener != null) {
			scrollDeltaListener.onItemRangeChanged(deltaY, scrollX, scrollY);
		}
		lastScrollY = scrollY;

		// Only a positive step counts. With touchSlop 8, a jump of scrollY from 100 to 112 fires
		// onCompleted, and scrollEndArmed then blocks repeats until the next intercepted event.
		if ((deltaY >= touchSlop) && (scrollListener != null)
				&& (scrollEndArmed == true)) {
			scrollEndArmed = false;
			scrollListener.onCompleted();
		}
		super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Raw screen coordinates are used, so the anchor is unaffected by the view's own
			// scrolling.
			lastTouchY = (int) event.getRawY();
			lastTouchX = (int) event.getRawX();
			break;
		case MotionEvent.ACTION_MOVE:
			int touchY = (int) event.getRawY();
			int touchX = (int) event.getRawX();
			int deltaY = touchY - lastTouchY;
			int deltaX = touchX - lastTouchX;
			if (Math.abs(deltaY) >= touchSlop) {
				if (dragListener != null) {
					dragListener.onQuit();
				}
				// The anchor moves only after a full slop distance, so onQuit fires once per
				// slop-sized step of a drag.
				lastTouchY = touchY;
				lastTouchX = touchX;
			}
			break;
		default:
			break;
		}
		return super.onTouchEvent(event);
	}

	public void setOnScrollByDragListener(QuitListener listener) {
		this.dragListener = listener;
	}

	public void setOnScrollDeltaYChangeListener(OnSpanChangeListener listener) {
		this.scrollDeltaListener = listener;
	}

	public void setOnScrollListener(DismissCallback listener) {
		this.scrollListener = listener;
	}

	public void setOnWillBeScrollListener(LoadCallback listener) {
		this.willBeScrollListener = listener;
	}
}
