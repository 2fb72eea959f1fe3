/*
 * Fills the RankMoreBaseActivity screen for the daily ranking by supplying this layout's views,
 * the daily rank URL, a RankDailyAdapter and the title through the base class hooks. onCreate sets
 * the layout, runs the base initViews, then initListView, then loadRank with the base page and
 * timestamp. setAdapter dereferences listView, so it only works after initListView has run. The
 * screen also opens a tag popup anchored to the refresh view, with its vertical offset derived
 * from where the tapped row sits inside the list.
 */
package com.linecorp.linesticker.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.linecorp.linesticker.R;
import com.linecorp.linesticker.model.TagModel;
import com.linecorp.linesticker.ui.DateSelectToolBar;
import com.linecorp.linesticker.ui.PullToRefreshView;
import com.linecorp.linesticker.ui.notice.TagPopupWindow;
import com.linecorp.linesticker.util.ApiUrls;
import com.linecorp.linesticker.util.AppUtils;

public class RankDailyMoreActivity extends RankMoreBaseActivity {

	private ListView listView;

	private View showEmptyView() {
		// Builds a 10dp white spacer for use as a list header. It is neither clickable nor
		// focusable, but as a header it takes position 0, so the positions the item click listener
		// receives count it.
		View emptyView = new View(this);
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(this, 10.0F));
		emptyView.setLayoutParams(params);
		emptyView.setClickable(false);
		emptyView.setFocusable(false);
		emptyView.setBackgroundColor(0xFFFFFFFF);
		return emptyView;
	}

	private void showTagPopup(View view, TagModel tag) {
		TagPopupWindow pw = new TagPopupWindow(this, AbsListView.LayoutParams.WRAP_CONTENT,
				AbsListView.LayoutParams.WRAP_CONTENT);
		pw.setTagInfo(tag.getStickerId(), tag.getUrl(), tag.getTagId(), null);
		pw.setRequestTag(this.getRequestTag());
		int offsets[] = calculatePopupOffset(view);
		pw.showAtLocation(refreshView, Gravity.BOTTOM | Gravity.RIGHT, offsets[0], offsets[1]);
	}

	/**
	 * Static bridge that lets code outside this class, given an activity reference, open the
	 * private tag popup.
	 */
	static void accessShowTagPopup(RankDailyMoreActivity activity, View view, TagModel tag) {
		activity.showTagPopup(view, tag);
	}

	/**
	 * dy is the distance from the anchor's top down to the list's bottom, minus 112dp, plus 8dp.
	 * For example, with 112dp as 224 px and 8dp as 16 px, a list top of 200, list height of 1000
	 * and anchor top of 900 give 1200 - 900 - 224 + 16 = 92. An anchor top of 1150 gives -258,
	 * which falls back to 20, in raw pixels rather than dp. The x offset is always 1dp.
	 */
	private int[] calculatePopupOffset(View anchorView) {
		int popupBottom;
		int[] listViewPos = new int[2];
		listView.getLocationInWindow(listViewPos);
		popupBottom = listViewPos[1] + listView.getHeight();

		int[] anchorPos = new int[2];
		anchorView.getLocationInWindow(anchorPos);
		int dy = popupBottom - anchorPos[1] - AppUtils.dpToPx(this, 112.0F)
				+ AppUtils.dpToPx(this, 8.0F);
		if (dy <= 0) {
			dy = 20;
		}

		return new int[] { AppUtils.dpToPx(this, 1.0F), dy };
	}

	private void initListView() {
		listView = (ListView) findViewById(R.id.rank_daily_more_listview);
		// The positions this listener receives include the spacer header added on the next line.
		listView.setOnItemClickListener(new RankDailyMoreItemClickListener(
				RankDailyMoreActivity.this));
		listView.addHeaderView(showEmptyView());
	}

	@Override
	protected void setAdapter(BaseAdapter adapter) {
		listView.setAdapter(adapter);
	}

	@Override
	protected String getHeaderTitle() {
		return getString(R.string.TOP_LABEL_DAILYRAND);
	}

	@Override
	protected String getRankUrl() {
		return ApiUrls.RANK_DAILY_URL;
	}

	@Override
	protected BaseAdapter createAdapter() {
		return new RankDailyAdapter(RankDailyMoreActivity.this);
	}

	@Override
	protected View createContentView() {
		return findViewById(R.id.rank_back_btn);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_rank_daily_more);

		this.initViews();
		this.initListView();
		// The first load uses the base class's current page and timestamp, with null as the third
		// argument.
		this.loadRank(page, timestamp, null);
	}

	@Override
	protected TextView createTitleView() {
		return (TextView) findViewById(R.id.rank_more_title_view);
	}

	@Override
	protected DateSelectToolBar createDateToolBar() {
		return (DateSelectToolBar) findViewById(R.id.date_select_toolbar);
	}

	@Override
	protected PullToRefreshView createRefreshView() {
		return (PullToRefreshView) findViewById(R.id.rank_daily_more_plst_container);
	}

	@Override
	protected View getContentView() {
		return findViewById(R.id.rank_daily_more_plst_container);
	}

	@Override
	protected View getEmptyView() {
		return findViewById(R.id.rank_daily_more_no_data_view);
	}

	@Override
	protected View getLoadingView() {
		return findViewById(R.id.rank_daily_more_network_error_view);
	}

	@Override
	protected Button getRetryButton() {
		return (Button) findViewById(R.id.operation_retry_btn);
	}
}
