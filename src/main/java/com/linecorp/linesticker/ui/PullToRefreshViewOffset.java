/*
 * RelativeLayout that overlays a pull-down header and a pull-up footer on one AdapterView or
 * ScrollView, and turns an overscroll drag into a refresh or load-more request. The header is
 * placed so its bottom edge sits a top offset plus 44 dp below the top, and the footer hangs just
 * below the bottom edge. onInterceptTouchEvent claims vertical drags through shouldInterceptPull
 * when the content is at its top or bottom, and tells pullDownListener about downward claims.
 * onTouchEvent scrolls the layout by half the finger travel and, on release, calls beginRefresh or
 * beginLoadMore or scrolls back. Drags are ignored while refreshing or loadingMore is set.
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
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.linecorp.linesticker.util.AppUtils;

public class PullToRefreshViewOffset extends RelativeLayout {

	private Context context = null;

	private boolean pullRefreshEnabled = true;
	private boolean loadMoreEnabled = true;

	private ScrollView scrollView;
	AdapterView<?> adapterView;
	private int downY;
	private int downX;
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

	private int refreshDistance;
	private int touchSlop;

	private boolean refreshing = false;
	boolean loadingMore = false;

	private Handler handler = new PullToRefreshViewOffsetHandler(this);
	private Runnable headerRunnable = new PullToRefreshViewOffsetRefreshNotifier(
			this);
	private Runnable footerRunnable = new PullToRefreshViewOffsetLoadMoreNotifier(
			this);
	private Runnable resetRunnable = new PullToRefreshViewOffsetFooterUpdater(
			this);

	OffsetLoadMoreListener headerRefreshListener;
	OffsetRefreshListener footerLoadListener;

	/**
	 * Height from AppUtils.getHeaderHeight, used only to place the header in initHeader.
	 */
	private int topOffset;

	private OffsetChangeListener dragDownListener;

	public PullToRefreshViewOffset(Context context) {
		super(context);
		init(context);
	}

	public PullToRefreshViewOffset(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * Scrolls by -dis, so a downward drag reveals the header, and reports abs(dis) /
	 * refreshDistance to it; dis 90 with refreshDistance 120 gives 0.75, and values past 1 are not
	 * clamped.
	 */
	private void pullMove(int dis) {
		if (refreshing || loadingMore) {
			return;
		}
		if (dragDownListener != null) {
			dragDownListener.onOffsetChanged(dis);
		}

		scrollTo(0, -dis);

		float ratio = (float) Math.abs(dis) / refreshDistance;
		headerView.setPullProgress(ratio);
	}

	/**
	 * Only reads sizes here. The header and footer are built later in onFinishInflate, so
	 * getHeaderView and getFooterView return null until inflation finishes.
	 */
	private void init(Context context) {
		this.context = context;
		topOffset = AppUtils.getHeaderHeight(context);
		refreshDistance = AppUtils.getItemHeight(context);
		touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration.get(context));
	}

	// 判断是否拦截：竖直方向滑动，且列表已到顶部（下拉）或底部（上拉）
	private boolean shouldInterceptPull(int deltaY, int deltaX) {
		// Moves under the paging touch slop, mostly horizontal moves, and any move during a
		// refresh or load are left to the child.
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
				// An empty AdapterView is treated as being at its top.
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
						&& adapterView.getLastVisiblePosition() == adapterView
								.getCount() - 1) {
					pullState = 0;
					return true;
				}
			}
		}
		// Reached whenever the AdapterView branch did not return; pullRefreshEnabled and
		// loadMoreEnabled are not checked here.
		if (scrollView != null) {
			View child = scrollView.getChildAt(0);
			if (deltaY > 0 && scrollView.getScrollY() == 0) {
				pullState = 1;
				return true;
			}
			// child.getMeasuredHeight()获取的是内容的总高度
			// getHeight()获取的是本控件的高度
			else if (deltaY < 0
					&& child.getMeasuredHeight() <= getHeight()
							+ scrollView.getScrollY()) {
				pullState = 0;
				return true;
			}
		}
		return false;
	}

	/**
	 * A negative dis scrolls content up to expose the footer. Under footerHeight of travel the
	 * footer gets state 2; at or past it, the state becomes 1 only if it was not 2, so a travel of
	 * 40 and then 80 with footerHeight 60 stays at 2.
	 */
	private void moveFooter(int dis) {
		if (refreshing || loadingMore) {
			return;
		}
		scrollTo(0, -dis);
		// 拉动距离大于等于footer高度
		if ((Math.abs(dis) >= footerHeight)
				&& footerView.getState() != 2) {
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
		// The header's bottom edge ends up topOffset plus 44 dp below the layout top; with
		// headerHeight 300, topOffset 100 and 44 dp equal to 132 px, the margin is -68, and -68 +
		// 300 = 232.
		int marginTop = -(headerHeight - topOffset - AppUtils
				.dpToPx(context, 44.0F));
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, headerHeight);
		params.topMargin = marginTop;
		addView(headerView, params);

	}

	private void initFooter() {
		footerView = new PullToRefreshFooter(context);
		footerHeight = footerView.getFooterHeight();
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, footerHeight);

		// Aligned to the bottom with a negative bottom margin of its own height, the footer sits
		// just outside the bottom edge until a positive scroll reveals it.
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params.bottomMargin = -footerHeight;
		addView(footerView, params);
		// Called here so the header is added after the footer; it becomes the last child, which
		// findScrollChildren skips.
		initHeader();
	}

	private void findScrollChildren() {
		int childCount = getChildCount();
		if (childCount < 3) {
			throw new IllegalArgumentException(
					"PullToRefreshView必须包含三个子view 并且adapterView或者scrollview必须在第二个位置上");
		}
		// The last child, the header added by initHeader, is not scanned; if several matching
		// views exist, the last one found wins.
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
	 * Scrolling back to 0 hides whichever edge is showing, so a release after a short pull in
	 * either direction ends here.
	 */
	private void resetHeader() {
		setViewScroll(0);
		headerView.setState(0);
	}

	private void setViewScroll(int value) {
		// Animates scrollY to value over 200 ms with no start delay; the 200 ms posts in this
		// class wait for this animation.
		AppUtils.smoothScrollTo(this, scrollAnimationListener, interpolator,
				value, 200L, 0L, null);
	}

	/**
	 * refreshing is set before the scroll so drags are ignored from now on. The layout holds at
	 * -refreshDistance with the header shown, and headerRunnable is removed before re-posting so
	 * only one post is pending.
	 */
	public void beginRefresh() {
		refreshing = true;
		headerView.setState(2);

		setViewScroll(-refreshDistance);

		handler.removeCallbacks(headerRunnable);
		handler.postDelayed(headerRunnable, 200L);
	}

	/**
	 * Footer counterpart of beginRefresh: it holds the scroll at footerHeight and runs
	 * footerRunnable once after 200 ms.
	 */
	public void beginLoadMore() {
		loadingMore = true;

		setViewScroll(footerHeight);

		handler.removeCallbacks(footerRunnable);
		handler.postDelayed(footerRunnable, 200L);
	}

	/** 完成刷新 */
	public void finishRefresh() {
		setViewScroll(0);
		headerView.setState(0);
		// The footer state reflects the list at this moment: 1 with items and 4 when empty; a
		// ScrollView gets 1.
		if (adapterView != null) {
			adapterCount = adapterView.getCount();
			if (adapterCount > 0) {
				footerView.setState(1);
			} else {
				footerView.setState(4);

			}
		} else {
			footerView.setState(1);
		}
		refreshing = false;
	}

	/**
	 * Clears only the header. The refreshing flag is cleared, so isRefreshing returns false.
	 */
	public void cancelRefresh() {
		setViewScroll(0);
		headerView.setState(0);
		refreshing = false;
		// resetRunnable runs after the 200 ms scroll back to 0, replacing any pending post.
		handler.removeCallbacks(resetRunnable);
		handler.postDelayed(resetRunnable, 200L);
	}

	public boolean isRefreshing() {
		return refreshing;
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
		// Removing the posts keeps them from running after the view is detached.
		handler.removeCallbacks(headerRunnable);
		handler.removeCallbacks(footerRunnable);
		handler.removeCallbacks(resetRunnable);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// initFooter also builds the header, and both must exist before findScrollChildren checks
		// for at least three children.
		initFooter();
		findScrollChildren();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		int y = (int) event.getRawY();
		int x = (int) event.getRawX();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// 记录一开始的位置
			downY = y;
			downX = x;
			break;
		case MotionEvent.ACTION_MOVE:
			// 判断是不是滑动ListView可以滑动的范围
			int offset = (int) (y - downY);
			// downY comes from ACTION_DOWN, so offset is total travel, and a claim needs at least
			// the touch slop of it.
			if (shouldInterceptPull(offset, x - downX)) {
				// 向下拖动时通知
				if (pullDownListener != null && offset > 0) {
					// Fires once per claimed downward gesture, because after true is returned the
					// rest of the gesture goes to onTouchEvent instead of this method.
					pullDownListener.onDismiss();
				}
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
			// ListView只有在顶部或者底部的时候才去下拉和上拉，而且其他触摸事件全部交给ListView处理
			int offset = y - downY;
			// 上下拉规则判定中的任意一个，对于每个方向只要满足一个时才进行接下来的代码
			if (pullState == 1) {
				// Half the travel is applied, so a 240 px drag scrolls 120 px.
				pullMove(offset / 2);
			}
			// 上拉
			else if (pullState == 0) {
				moveFooter(offset / 2);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// 恢复header和footer
			int scrollY = getScrollY();
			// With refreshDistance 120, a 240 px drag leaves scrollY at -120, which meets the
			// threshold and starts a refresh.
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
				// scrollY grows positive while the footer shows, and reaching footerHeight starts
				// a load.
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
			OffsetChangeListener dragListener) {
		dragDownListener = dragListener;
	}

	/**
	 * Receives onDismiss from onInterceptTouchEvent when a downward drag is claimed.
	 */
	private RefreshCallback pullDownListener;

	public void setOnPullDownLinstener(RefreshCallback listener) {
		pullDownListener = listener;
	}

	public void setOnFooterLoadListener(OffsetRefreshListener loadListener) {
		footerLoadListener = loadListener;
	}

	public void setOnHeaderRefreshListener(
			OffsetLoadMoreListener refreshListener) {
		headerRefreshListener = refreshListener;
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnabled = enable;
	}

	/**
	 * Lets a caller choose which branch onTouchEvent runs for later moves and the release: 1
	 * drives the header, 0 the footer, and any other value makes both do nothing.
	 */
	public void setPullState(int ptrState) {
		this.pullState = ptrState;
	}

	/**
	 * Changes both the release threshold and the progress scale; headerView must already exist, so
	 * call this only after inflation.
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
