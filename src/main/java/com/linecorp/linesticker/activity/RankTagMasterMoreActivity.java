/*
 * Fills the RankMoreBaseActivity screen for the tag ranking, showing results in a GridView rather
 * than a ListView. It supplies the tag rank URL, a RankTagMasterAdapter, the title and this
 * layout's views through the base hooks. onCreate sets the layout, runs the base initViews, then
 * initListView, then loadRank. The class also offers a thousands-grouping count formatter to other
 * classes.
 */
package com.linecorp.linesticker.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.linecorp.linesticker.R;
import com.linecorp.linesticker.ui.DateSelectToolBar;
import com.linecorp.linesticker.ui.PullToRefreshView;
import com.linecorp.linesticker.util.ApiUrls;

import java.text.DecimalFormat;

public class RankTagMasterMoreActivity extends RankMoreBaseActivity {

	/**
	 * The pattern groups digits in threes, so 1234567 becomes 1,234,567, using the default
	 * locale's grouping separator. There is one static instance for all instances of this
	 * activity.
	 */
	private static DecimalFormat countFormat = new DecimalFormat(",###");
	private GridView gridView;

	private String formatCount(long count) {
		return countFormat.format(count);
	}

	/**
	 * Static bridge that lets code outside this class use the private formatter.
	 */
	static String accessFormatCount(RankTagMasterMoreActivity activity, long count) {
		return activity.formatCount(count);
	}

	private void initListView() {
		// Unlike the list-based rank screens, no spacer header is added here, so grid positions
		// map directly to adapter positions.
		gridView = (GridView) findViewById(R.id.rank_tag_master_more_gridview);
		gridView.setOnItemClickListener(new RankTagMasterItemClickListener(
				RankTagMasterMoreActivity.this));
	}

	@Override
	protected void setAdapter(BaseAdapter adapter) {
		gridView.setAdapter(adapter);
	}

	@Override
	protected String getHeaderTitle() {
		return getString(R.string.TOP_LABEL_TAGLORD);
	}

	@Override
	protected String getRankUrl() {
		return ApiUrls.RANK_TAG_URL;
	}

	@Override
	protected BaseAdapter createAdapter() {
		return new RankTagMasterAdapter(RankTagMasterMoreActivity.this);
	}

	@Override
	protected View createContentView() {
		return findViewById(R.id.rank_back_btn);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_rank_tag_master_more);

		this.initViews();
		this.initListView();
		// Initial load with the base page and timestamp. setAdapter needs gridView, which
		// initListView has just assigned.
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
		return (PullToRefreshView) findViewById(R.id.rank_tag_master_more_plst_container);
	}

	@Override
	protected View getContentView() {
		return findViewById(R.id.rank_tag_master_more_plst_container);
	}

	@Override
	protected View getEmptyView() {
		return findViewById(R.id.rank_tag_master_more_no_data_view);
	}

	@Override
	protected View getLoadingView() {
		return findViewById(R.id.rank_tag_master_more_network_error_view);
	}

	@Override
	protected Button getRetryButton() {
		return (Button) findViewById(R.id.operation_retry_btn);
	}
}
