/*
 * Fills the RankMoreBaseActivity screen for the sticker package ranking by supplying the package
 * rank URL, a RankStickerPackAdapter, the title and this layout's views through the base class
 * hooks. onCreate sets the layout, runs the base initViews, then initListView, then loadRank with
 * the base page and timestamp. setAdapter dereferences listView, so it only works after
 * initListView has assigned it.
 */
package com.linecorp.linesticker.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.linecorp.linesticker.R;
import com.linecorp.linesticker.ui.DateSelectToolBar;
import com.linecorp.linesticker.ui.PullToRefreshView;
import com.linecorp.linesticker.util.ApiUrls;
import com.linecorp.linesticker.util.AppUtils;

public class RankStickerPackMoreActivity extends RankMoreBaseActivity {

	private ListView listView;

	private View showEmptyView() {
		// Builds a 10dp white spacer header that is neither clickable nor focusable. Because it is
		// a header it takes position 0, so positions reaching the click listener are one higher
		// than the matching adapter positions.
		View emptyView = new View(this);
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(this, 10.0F));
		emptyView.setLayoutParams(params);
		emptyView.setClickable(false);
		emptyView.setFocusable(false);
		emptyView.setBackgroundColor(0xFFFFFFFF);
		return emptyView;
	}

	private void initListView() {
		listView = (ListView) findViewById(R.id.rank_sticker_pack_more_listview);
		// The listener gets positions counted with the header that is added on the next line.
		listView.setOnItemClickListener(new RankStickerPackItemClickListener(
				RankStickerPackMoreActivity.this));
		listView.addHeaderView(showEmptyView());
	}

	@Override
	protected void setAdapter(BaseAdapter adapter) {
		listView.setAdapter(adapter);
	}

	@Override
	protected String getHeaderTitle() {
		return getString(R.string.TOP_LABEL_PACKAGE);
	}

	@Override
	protected String getRankUrl() {
		return ApiUrls.RANK_PACKAGE_URL;
	}

	@Override
	protected BaseAdapter createAdapter() {
		return new RankStickerPackAdapter(RankStickerPackMoreActivity.this);
	}

	@Override
	protected View createContentView() {
		return findViewById(R.id.rank_back_btn);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_rank_sticker_pack_more);

		this.initViews();
		this.initListView();
		// Starts the first load from the base class's current page and timestamp, with null as the
		// third argument. It runs only after listView exists.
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
		return (PullToRefreshView) findViewById(R.id.rank_sticker_pack_more_plst_container);
	}

	@Override
	protected View getContentView() {
		return findViewById(R.id.rank_sticker_pack_more_plst_container);
	}

	@Override
	protected View getEmptyView() {
		return findViewById(R.id.rank_sticker_pack_more_no_data_view);
	}

	@Override
	protected View getLoadingView() {
		return findViewById(R.id.rank_sticker_pack_more_network_error_view);
	}

	@Override
	protected Button getRetryButton() {
		return (Button) findViewById(R.id.operation_retry_btn);
	}
}
