/*
 * ScrollView that reports changes in scroll direction through tabbarListener: onFinish when
 * scrollY grows past showThreshold, and onBegin when it shrinks. Each call fires only after a move
 * of at least touchSlop since the last report.
 */
package com.linecorp.linesticker.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

import com.linecorp.linesticker.util.AppUtils;

public class RankingScrollView extends ScrollView {

	/**
	 * scrollY at the last report; it changes only when a listener call is made, so small moves add
	 * up. With touchSlop 24 and lastScrollY 200, a move to 190 does nothing and a move to 170
	 * fires onBegin.
	 */
	private int lastScrollY;

	public StateCallback tabbarListener;

	private boolean touchActive = false;
	private int touchSlop;
	private int showThreshold;

	public RankingScrollView(Context context, AttributeSet attr) {
		super(context, attr);
		ViewConfiguration config = ViewConfiguration.get(context);
		touchSlop = config.getScaledTouchSlop();
		showThreshold = AppUtils.getHeaderHeight(context);
	}

	/**
	 * This constructor leaves touchSlop and showThreshold at 0.
	 */
	public RankingScrollView(Context context) {
		super(context);
	}

	@Override
	protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
		int offset = scrollY - lastScrollY;
		if (offset > 0) {
			if (scrollY >= showThreshold && offset >= touchSlop) {
				if(tabbarListener != null) {
					lastScrollY = scrollY;
					tabbarListener.onFinish();
				}

			}
		} else {
			if (Math.abs(offset) >= touchSlop) {
				if(tabbarListener != null) {
					lastScrollY = scrollY;
					tabbarListener.onBegin();
				}
			}
		}
		super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (!touchActive) {
                touchActive = true;
            }
        }
        return super.onInterceptTouchEvent(event);
	}

	public void setOnTabbarVisibleChangeListener(StateCallback listener) {
		tabbarListener = listener;
	}

}
