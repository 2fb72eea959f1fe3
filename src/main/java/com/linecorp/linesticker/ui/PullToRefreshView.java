/*
 * Vertical LinearLayout that wraps one AdapterView or ScrollView between a hidden header and
 * footer, and turns an overscroll drag into a refresh or load-more request. onInterceptTouchEvent
 * records the touch-down point and uses shouldInterceptPull to claim a vertical move only when the
 * content sits at its top or bottom, which also fixes pullState. onTouchEvent then scrolls the
 * whole layout by half the finger travel through pullMove or moveFooter. On release it either
 * calls beginRefresh or beginLoadMore or scrolls back to 0. Drags are ignored while refreshing or
 * loadingMore is set, and finishRefresh clears refreshing.
 */
package com.linecorp.linesticker.ui;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewConfigurationCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Interpolator;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.linecorp.linesticker.util.AppUtils;

public class PullToRefreshView extends LinearLayout {

	private Context context = null;

	private boolean pullRefreshEnabled = true;
	private boolean loadMoreEnabled = true;

	private ScrollView scrollView;
	/**
	 * Set by findScrollChildren to the last AdapterView found among the scanned children, and left
	 * null when none is found.
	 */
	AdapterView<?> adapterView;
	private int downY;
	private int downX;
	private int touchSlop;
	/**
	 * Item count recorded by finishRefresh, where a count of 0 selects footer state 4.
	 */
	int adapterCount = 0;
	boolean isLoading = false;

	private Interpolator interpolator;
	private SmoothScrollRunnable scrollAnimationListener;

	PullToRefreshHeader headerView;
	PullToRefreshFooter footerView;
	private int headerHeight;
	private int footerHeight;
	// 刷新状态 上拉还是下拉：1 下拉，0 上拉
	private int pullState;

	/**
	 * Scroll distance in pixels the header must be pulled past to start a refresh, and also the
	 * divisor of the pull progress ratio; setPullToRefreshDisShort can change it.
	 */
	private int refreshDistance;

	/**
	 * While set, pullMove, moveFooter and shouldInterceptPull ignore gestures; beginRefresh sets
	 * it and finishRefresh clears it.
	 */
	private boolean refreshing = false;
	boolean loadingMore = false;

	/**
	 * The handler runs the three runnables below; each post is removed before it is re-posted, and
	 * all of them are removed on detach.
	 */
	private Handler handler = new PullToRefreshViewHandler(this);
	private Runnable headerRunnable = new PullToRefreshViewRefreshNotifier(this);
	private Runnable footerRunnable = new PullToRefreshViewLoadMoreNotifier(this);
	private Runnable resetRunnable = new PullToRefreshViewFooterUpdater(this);

	OnLoadMoreListener headerRefreshListener;
	OnRefreshListener footerLoadListener;

	private PositionChangeListener dragDownListener;

	public PullToRefreshView(Context context) {
		super(context);
		init(context);
	}

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * Scrolls by -dis, so a positive dis reveals the header above the content, and reports
	 * abs(dis) / refreshDistance as progress; dis 60 with refreshDistance 120 gives 0.5, and
	 * values past 1 are passed on unclamped.
	 */
	private void pullMove(int dis) {
		if (refreshing || loadingMore) {
			return;
		}

		if (dragDownListener != null) {
			dragDownListener.onPositionChanged(dis);
		}

		scrollTo(0, -dis);

		float ratio = (float) Math.abs(dis) / refreshDistance;
		headerView.setPullProgress(ratio);
	}

	private void init(Context context) {
		this.context = context;
		// Paging touch slop is read here and compared against in shouldInterceptPull.
		touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration.get(context));
		refreshDistance = AppUtils.getItemHeight(context);
		setOrientation(LinearLayout.VERTICAL);
		// The header is added here, before the inflated children, so it becomes child 0; the
		// footer is appended later in onFinishInflate.
		initHeader();
	}

	// 判断是否拦截：竖直方向滑动，且列表已到顶部（下拉）或底部（上拉）
	private boolean shouldInterceptPull(int deltaY, int deltaX) {
		// Rejects moves shorter than the paging touch slop, moves more horizontal than vertical
		// (deltaY 30 with deltaX 40 fails), and any move while a refresh or load runs.
		if (Math.abs(deltaY) < touchSlop || Math.abs(deltaY) < Math.abs(deltaX) || refreshing || loadingMore) {
			return false;
		}

		if (adapterView != null) {
			// 下拉
			if (deltaY > 0) {
				if (!pullRefreshEnabled) {
					return false;
				}
				// AdapterView
				View child = adapterView.getChildAt(0);
				// An AdapterView with no children counts as being at its top, so pulling down an
				// empty list still claims the gesture.
				if (child == null) {
					pullState = 1;
					return true;
				} else {
					if (adapterView.getFirstVisiblePosition() == 0
						&& child.getTop() == 0) {
						pullState = 1;
						return true;
					}

					int top = child.getTop();
					int padding = adapterView.getPaddingTop();
					// 允许11像素的误差
					if (adapterView.getFirstVisiblePosition() == 0
						&& Math.abs(top - padding) <= 11) {
						pullState = 1;
						return true;
					}
				}
			} else if (deltaY < 0) {
				if (!loadMoreEnabled) {
					return false;
				}
				
				// With no children the index is -1, getChildAt returns null, and the pull-up is
				// refused.
				int lastChildIndex = adapterView.getChildCount() - 1;
				View child = adapterView.getChildAt(lastChildIndex);
				if (child == null) {
					return false;
				}
				// 最后一个子view的bottom不超过本控件的高度
				if (child.getBottom() <= getHeight()
					// 最后一个可见位置是最后一项说明listview已经滑到最后
					&& adapterView.getLastVisiblePosition() == adapterView.getCount() - 1) {
					pullState = 0;
					return true;
				}
			}
		}
		// Reached whenever the AdapterView branch did not return; pullRefreshEnabled and
		// loadMoreEnabled are not consulted here.
		if (scrollView != null) {
			View child = scrollView.getChildAt(0);
			if (deltaY > 0 && scrollView.getScrollY() == 0) {
				pullState = 1;
				return true;
			}
			// child.getMeasuredHeight()获取的是内容的总高度
			// getHeight()获取的是本控件的高度
			else if (deltaY < 0 && child.getMeasuredHeight() <= getHeight() + scrollView.getScrollY()) {
				pullState = 0;
				return true;
			}
		}
		return false;
	}

	/**
	 * A negative dis scrolls content up to expose the footer below. Under footerHeight of travel
	 * the footer gets state 2; at or past it, state 1 is set only if the state is not already 2,
	 * so with footerHeight 60 a travel of 40 and then 80 leaves it at 2.
	 */
	private void moveFooter(int dis) {
		if (refreshing || loadingMore) {
			return;
		}
		scrollTo(0, -dis);
		// 拉动距离大于等于footer高度
		if ((Math.abs(dis) >= footerHeight) && footerView.getState() != 2) {
			footerView.setState(1);
		}
		// 拉动距离小于footer的高度
		else if (Math.abs(dis) < footerHeight) {
			footerView.setState(2);
		}
	}

	private void initHeader() {
		headerView = new PullToRefreshHeader(context);
		headerHeight = headerView.getHeaderHeight();
		headerView.setGravity(Gravity.BOTTOM);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
			LayoutParams.MATCH_PARENT, headerHeight);
		// A negative top margin equal to its height places the header just above the visible area,
		// and a negative scrollY brings it into view.
		params.topMargin = -headerHeight;
		addView(headerView, params);
	}

	private void initFooter() {
		footerView = new PullToRefreshFooter(context);
		footerHeight = footerView.getFooterHeight();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
			LayoutParams.MATCH_PARENT, footerHeight);
		// Appended after the inflated children, so it is the last child, which findScrollChildren
		// leaves out of its scan.
		addView(footerView, params);
	}

	private void findScrollChildren() {
		int childCount = getChildCount();
		if (childCount < 3) {
			throw new IllegalArgumentException(
				"PullToRefreshView必须包含三个子view 并且adapterView或者scrollview必须在第二个位置上");
		}
		// The last child, the footer, is not scanned; if several matching views exist, the last
		// one found wins.
		for (int i = 0; i < childCount - 1; i++) {
			View view = getChildAt(i);
			// 判断是否是AdapterView
			if (view instanceof AdapterView) {
				adapterView = (AdapterView<?>) view;
			}
			// 判断是否是ScrollView
			if (view instanceof ScrollView) {
				scrollView = (ScrollView) view;
			}
		}
		if (adapterView == null && scrollView == null) {
			throw new IllegalArgumentException(
				"PullToRefreshView 必须包含adapterView或者一个scrollView");
		}
	}

	/**
	 * Used after a short pull in either direction, since scrolling back to 0 hides whichever edge
	 * is showing.
	 */
	private void resetHeader() {
		setViewScroll(0);
		headerView.setState(0);
	}
	
	private void setViewScroll(int value) {
		// Animates this layout's scrollY to value over 200 ms with no start delay; the 200 ms
		// posts below wait for this animation.
		AppUtils.smoothScrollTo(this, scrollAnimationListener, interpolator, value, 200l, 0l, null);
	}

	/**
	 * Sets refreshing first so later drags are ignored, holds the scroll at -refreshDistance to
	 * keep the header shown, and runs headerRunnable once the 200 ms scroll has had time to
	 * finish.
	 */
	public void beginRefresh() {
		refreshing = true;
		headerView.setState(2);

		setViewScroll(-refreshDistance);

		handler.removeCallbacks(headerRunnable);
		handler.postDelayed(headerRunnable, 200);
	}

	/**
	 * Footer counterpart of beginRefresh: it holds the scroll at footerHeight and runs
	 * footerRunnable once after 200 ms.
	 */
	public void beginLoadMore() {
		loadingMore = true;

		setViewScroll(footerHeight);

		handler.removeCallbacks(footerRunnable);
		handler.postDelayed(footerRunnable, 200);
	}

	/** 完成刷新 */
	public void finishRefresh() {
		setViewScroll(0);
		headerView.setState(0);
		// With a list, the footer state follows the item count read now: 1 when it has items and 4
		// when it is empty; a ScrollView always gets 1.
		if(adapterView!=null) {
			adapterCount = adapterView.getCount();
			if(adapterCount>0) {
				footerView.setState(1);
			} else {
			    footerView.setState(4);
				
			}
		} else {
		    footerView.setState(1);
		}
		refreshing = false;
	}

	/** 加载更多完成 */
	public void cancelLoadMore() {
		// resetRunnable is scheduled to run after the 200 ms scroll back to 0, replacing any
		// pending post.
		setViewScroll(0);
		handler.removeCallbacks(resetRunnable);
		handler.postDelayed(resetRunnable, 200);
	}

	public PullToRefreshFooter getFooterView() {
		return footerView;
	}

	public PullToRefreshHeader getHeaderView() {
		return headerView;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Without this, pending runnables would still run against this view after it leaves the
		// window.
		handler.removeCallbacks(headerRunnable);
		handler.removeCallbacks(footerRunnable);
		handler.removeCallbacks(resetRunnable);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Order matters here: the footer must exist before findScrollChildren, which needs at
		// least three children and skips the last one.
		initFooter();
		findScrollChildren();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		int y = (int) event.getRawY();
		int x = (int) event.getRawX();
		switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            //记录一开始的位置
            downY = y;
            downX = x;
            break;
        case MotionEvent.ACTION_MOVE:
            //判断是不是滑动ListView可以滑动的范围
            if (shouldInterceptPull(y - downY, x - downX)) {
                return true;
            }
            break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {

		int y = (int) e.getRawY();
		int x = (int) e.getRawX();
		switch (e.getAction()) {
        case MotionEvent.ACTION_MOVE:
            //ListView只有在顶部或者底部的时候才去下拉和上拉，而且其他触摸事件全部交给ListView处理
            int offset = y - downY;
            // 上下拉规则判定中的任意一个，对于每个方向只要满足一个时才进行接下来的代码
            if (pullState == 1) {
                // Half the finger travel is applied, so a 200 px drag scrolls the layout by 100
                // px.
                pullMove(offset / 2);
            }
            //上拉
            else if (pullState == 0) {
                moveFooter(offset / 2);
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            //恢复header和footer
            int scrollY = getScrollY();
            // With refreshDistance 120, a 200 px drag leaves scrollY at -100, which is above -120,
            // so the header scrolls back instead of refreshing.
            if (pullState == 1) {
                // 如果下拉到刷新距离
                if (scrollY <= -refreshDistance) {
                    beginRefresh();
                }
                // 如果没有到刷新距离
                else {
                    resetHeader();
                }
            } else if (pullState == 0) {
                // scrollY is positive while the footer shows, and reaching footerHeight starts a
                // load.
                if (scrollY >= footerHeight) {
                    beginLoadMore();
                } else {
                    resetHeader();
                }
            }
            break;
		}
		return super.onTouchEvent(e);
	}

	public void setFooterBgColor(int bgColor) {
		footerView.setBgColor(bgColor);
	}

	public void setHeaderBgColor(int bgColor) {
		headerView.setBgColor(bgColor);
	}

	public void setLoadMoreEnable(boolean enable) {
		loadMoreEnabled = enable;
	}

	public void setOnDragDownToPrepareRefreshListener(
			PositionChangeListener dragListener) {
		dragDownListener = dragListener;
	}

	public void setOnFooterLoadListener(OnRefreshListener loadListener) {
		footerLoadListener = loadListener;
	}

	public void setOnHeaderRefreshListener(OnLoadMoreListener refreshListener) {
		headerRefreshListener = refreshListener;
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnabled = enable;
	}

	/**
	 * Changes both the release threshold and the progress scale; headerView already exists because
	 * init creates it.
	 */
	public void setPullToRefreshDisShort(boolean isShort) {
		if (isShort) {
			refreshDistance = AppUtils.getListItemHeight(context);
			headerView.setBottomDividerGone(true);
		} else {
			refreshDistance = AppUtils.getItemHeight(context);
			headerView.setBottomDividerGone(false);
		}
	}
	
}
