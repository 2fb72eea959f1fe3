/*
 * Shared base for rank list screens that page through ranked tags for a selected date.
 * loadRankPage posts an encrypted JSON request tagged per screen and records it in pendingRequest.
 * RankResponseListener then passes the result to handleResponse, or RankErrorListener switches to
 * the error views. page, timestamp, hasMore and datesLoaded carry paging state between requests,
 * and the date bar is built from the first response that has dates. Subclasses supply views,
 * adapter and URL and must call initViews before any load, because handleResponse uses the refresh
 * view and the date bar.
 */
package com.linecorp.linesticker.activity;

import android.app.Dialog;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Logger;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.linecorp.linesticker.BaseActivity;
import com.linecorp.linesticker.R;
import com.linecorp.linesticker.form.RankRequestForm;
import com.linecorp.linesticker.jsonmodel.RankJsonModel;
import com.linecorp.linesticker.model.TagModel;
import com.linecorp.linesticker.network.EncryptedGsonRequest;
import com.linecorp.linesticker.network.RequestManager;
import com.linecorp.linesticker.ui.DateItem;
import com.linecorp.linesticker.ui.DateSelectToolBar;
import com.linecorp.linesticker.ui.DialogCallback;
import com.linecorp.linesticker.ui.DialogHelper;
import com.linecorp.linesticker.ui.OnLoadMoreListener;
import com.linecorp.linesticker.ui.OnRefreshListener;
import com.linecorp.linesticker.ui.PullToRefreshView;
import com.linecorp.linesticker.util.NetworkUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public abstract class RankMoreBaseActivity extends BaseActivity implements
		View.OnClickListener, OnRefreshListener, OnLoadMoreListener, DialogCallback {
	protected TextView titleView;
	protected DateSelectToolBar dateToolBar;
	protected PullToRefreshView refreshView;
	protected View contentView;
	protected List<TagModel> tags;
	/**
	 * Page index of the last applied response; 0 is the first page.
	 */
	protected int page;
	/**
	 * Set from the response's nextPage; onRefresh asks for a further page only while this is true.
	 */
	protected boolean hasMore;
	/**
	 * Timestamp of the date being shown; it stays null until the intent extra or a response sets
	 * it.
	 */
	protected String timestamp;
	/**
	 * Volley tag shared by every rank request of this screen, so cancelAll can drop them together.
	 */
	private String requestTag3;
	private OverTimeReceiver overTimeReceiver;
	private Dialog loadingDialog;
	PendingRequest pendingRequest;
	private BaseAdapter listAdapter;
	/**
	 * False until a response with at least one date has filled the date bar; clearing it forces
	 * the bar to be rebuilt.
	 */
	boolean datesLoaded;

	private void showEmptyView() {
		getContentView().setVisibility(View.GONE);
		getEmptyView().setVisibility(View.VISIBLE);
		getLoadingView().setVisibility(View.GONE);
	}

	private void showContent() {
		getContentView().setVisibility(View.VISIBLE);
		getEmptyView().setVisibility(View.GONE);
		getLoadingView().setVisibility(View.GONE);
	}

	/**
	 * Reuses the existing dialog and shows it only when it is hidden, so repeated loads do not
	 * stack dialogs.
	 */
	private void showLoadingDialog() {
		if (this.loadingDialog == null)
			this.loadingDialog = DialogHelper.createProgressDialog(this);
		if (!this.loadingDialog.isShowing())
			this.loadingDialog.show();
	}

	/**
	 * The dialog is dropped only when it was showing; a hidden one is kept for reuse by
	 * showLoadingDialog.
	 */
	final void dismissLoadingDialog() {
		if ((this.loadingDialog != null) && (this.loadingDialog.isShowing())) {
			this.loadingDialog.dismiss();
			this.loadingDialog = null;
		}
	}

	/**
	 * Repeats the last recorded request with its saved page, timestamp and dialog flag but no
	 * completion callback. It does nothing before the first request has been made.
	 */
	final void retryRequest() {
		if (this.pendingRequest != null)
			loadRankPage(this.pendingRequest.page,
					this.pendingRequest.timestamp,
					this.pendingRequest.forceRefresh, null);
	}

	/**
	 * The page goes into the form as a decimal string, next to the timestamp.
	 */
	private RankRequestForm createRequestForm(int page, String timestamp) {
		RankRequestForm form = new RankRequestForm();
		form.setPage(String.valueOf(page));
		form.getRequest().setTimestamp(timestamp);
		return form;
	}

	/**
	 * Applies one rank response for the requested page and timestamp. A forced response, with
	 * isForce equal to Y in any case, drops the paging state and reloads page 0 for the last
	 * listed date. Otherwise the date bar, tag list, adapter, paging state and visible view are
	 * updated in that order.
	 */
	void handleResponse(RankJsonModel response, int page,
			String timestamp) {
		String isForce = response.getIsForce();
		if ((isForce != null) && ("Y".equals(isForce.toUpperCase(Locale.US)))) {
			this.datesLoaded = false;
			this.hasMore = false;
			this.page = 0;
			RankJsonModel.Date[] dates = response
					.getDates();
			// The reload uses the last date's timestamp. An empty dates array throws here, and
			// RankResponseListener then shows the loading view.
			this.timestamp = dates[(-1 + dates.length)]
					.getTimestamp();
			loadRank(this.page, this.timestamp, null);
		} else {
			if (!this.datesLoaded) {
				RankJsonModel.Date[] dates = response
						.getDates();
				// An empty dates array leaves datesLoaded false, so a later response can still
				// build the bar.
				if (dates.length > 0) {
					updateDates(dates, timestamp);
					this.datesLoaded = true;
				}
			}
			List pageTags = Arrays.asList(response.getList());
			// This appends only when moving past the current page, which is why it runs before
			// this.page is updated. For example, page 2 after page 1 appends, while page 0
			// replaces the list.
			appendTags(pageTags, page > this.page);
			updateAdapter(page);
			// A nextPage of "-1" sets hasMore false and "2" sets it true; a non-numeric value
			// throws NumberFormatException.
			this.hasMore = (Integer.parseInt(response.getNextPage()) >= 0);
			this.refreshView.setLoadMoreEnable(this.hasMore);
			this.page = page;
			this.timestamp = timestamp;
			// An empty first page shows the empty view; an empty later page leaves the views as
			// they are and shows a toast.
			if (pageTags.size() == 0) {
				if (page == 0) {
					showEmptyView();
				} else {
					Toast.makeText(this, R.string.COMMON_SERVER_ERROR, Toast.LENGTH_SHORT).show();
				}
			} else
				showContent();
		}
	}

	/**
	 * Starts a new list when none exists or when not appending, then adds the page's tags.
	 */
	private void appendTags(List<TagModel> pageTags, boolean append) {
		if ((this.tags == null) || (!append))
			this.tags = new ArrayList();
		this.tags.addAll(pageTags);
	}

	/**
	 * Each date string is split on a space into date and week text, and a string without a space
	 * throws ArrayIndexOutOfBoundsException. Items are inserted at index 0, so the server order a,
	 * b, c becomes c, b, a.
	 */
	private void updateDates(RankJsonModel.Date[] dates,
			String timestamp) {
		ArrayList dateItems = new ArrayList();
		for (int i = 0; i < dates.length; i++) {
			RankJsonModel.Date date = dates[i];
			String[] parts = date.getDate().split(" ");
			String dateText = parts[0];
			String weekText = parts[1];
			dateItems.add(0,
					new DateItem(date.getTimestamp(), dateText, weekText));
		}
		this.dateToolBar.selectDate(dateItems, timestamp);
	}

	void showLoadingView() {
		getContentView().setVisibility(View.GONE);
		getEmptyView().setVisibility(View.GONE);
		getLoadingView().setVisibility(View.VISIBLE);
	}

	/**
	 * Page 0 or a missing adapter creates and sets a new adapter; later pages only notify the
	 * existing one of the appended tags.
	 */
	protected void updateAdapter(int page) {
		if ((this.listAdapter == null) || (page == 0)) {
			this.listAdapter = createAdapter();
			setAdapter(this.listAdapter);
		} else {
			this.listAdapter.notifyDataSetChanged();
		}
	}

	protected abstract void setAdapter(BaseAdapter adapter);

	/**
	 * Loads the given page with the loading dialog shown.
	 */
	protected void loadRank(int page, String timestamp, Runnable onDone) {
		loadRankPage(page, timestamp, true, onDone);
	}

	/**
	 * Cancels any rank request still in flight first, so only the newest response is delivered,
	 * and sends nothing once the activity is finishing. The listeners capture page and timestamp,
	 * so each response is applied to what was asked for.
	 */
	protected void loadRankPage(int page, String timestamp,
			boolean withDialog, Runnable onDone) {
		RequestManager.getRequestQueue().cancelAll(this.requestTag3);
		if (!isFinishing()) {
			Gson gson = new GsonBuilder().create();
			RankRequestForm form = createRequestForm(
					page, timestamp);
			String body = gson.toJson(form);
			String url = getRankUrl();
			Response.Listener<RankJsonModel> responseListener = new RankResponseListener(this,
					onDone, page, timestamp);

			Response.ErrorListener errorListener = new RankErrorListener(this,
					onDone);
			EncryptedGsonRequest request = new EncryptedGsonRequest<>(Method.POST,
					url, body, RankJsonModel.class, responseListener, errorListener);
			request.setTag((Object) this.requestTag3);
			RequestManager.addToRequestQueue(request);
			if (withDialog)
				showLoadingDialog();
			// Recorded after enqueueing; forceRefresh stores the withDialog flag, which
			// retryRequest passes back.
			this.pendingRequest = new PendingRequest(this);
			this.pendingRequest.page = page;
			this.pendingRequest.timestamp = timestamp;
			this.pendingRequest.forceRefresh = withDialog;
		}
	}

	protected abstract String getHeaderTitle();

	protected abstract View createContentView();

	protected abstract TextView createTitleView();

	protected abstract DateSelectToolBar createDateToolBar();

	protected abstract PullToRefreshView createRefreshView();

	protected abstract BaseAdapter createAdapter();

	protected abstract String getRankUrl();

	protected abstract View getContentView();

	protected abstract View getEmptyView();

	protected abstract View getLoadingView();

	protected abstract Button getRetryButton();

	/**
	 * Footer callback: when more pages exist, asks for the next page without a dialog and cancels
	 * the load-more state when the request is done.
	 */
	@Override
	public void onRefresh(PullToRefreshView view) {
		if (this.hasMore)
			loadRankPage(this.page + 1, this.timestamp, false,
					new LoadMoreDoneRunnable(this));
	}

	/**
	 * Footer callback: reloads page 0 for the current timestamp without a dialog and finishes the
	 * refresh state when the request is done.
	 */
	@Override
	public void onLoadMore(PullToRefreshView view) {
		loadRankPage(0, this.timestamp, false, new RefreshDoneRunnable(this));
	}

	/**
	 * Reloads page 0 for the given timestamp, with the loading dialog shown.
	 */
	@Override
	public void showMessage(String timestamp) {
		loadRank(0, timestamp, null);
	}

	@Override
	public void onClick(View view) {
		// Only the back button is handled, and it closes the screen; other ids are ignored.
		switch (view.getId()) {
		default:
			break;
		case R.id.rank_back_btn:
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The rank tag is built from the base request tag, and a timestamp extra, when present,
		// selects the starting date.
		this.requestTag3 = (getRequestTag() + "_rank");
		String timestamp = getIntent().getStringExtra("timestamp");
		if (timestamp != null)
			this.timestamp = timestamp;
		// The receiver is registered here and unregistered in onStop, and only when the activity
		// is finishing.
		this.overTimeReceiver = new OverTimeReceiver(this);
		IntentFilter filter = new IntentFilter(
				"ACTION_APPINBACKGROUD_OVERTIME");
		registerReceiver(this.overTimeReceiver, filter);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Cleanup runs only when the activity is finishing, so a screen that is merely stopped
		// keeps its request, dialog and receiver.
		if (isFinishing()) {
			RequestManager.getRequestQueue()
					.cancelAll(this.requestTag3);
			dismissLoadingDialog();
			unregisterReceiver(this.overTimeReceiver);
		}
	}

	/**
	 * Builds the views through the subclass factories and wires this activity in as click,
	 * date-change and footer listener. Pull-to-refresh is disabled, which leaves the footer
	 * callbacks for paging.
	 */
	protected void initViews() {
		this.contentView = createContentView();
		this.contentView.setOnClickListener(this);
		this.titleView = createTitleView();
		this.titleView.setText(getHeaderTitle());
		this.dateToolBar = createDateToolBar();
		this.dateToolBar.setOnDateChangeListener(this);
		this.refreshView = createRefreshView();
		this.refreshView.setOnFooterLoadListener(this);
		this.refreshView.setPullRefreshEnable(false);
		getRetryButton()
				.setOnClickListener(new RetryLoadClickListener(this));
	}

	@Override
	public void onPositive() {
		// Sends a Google Analytics event for the Navi_Yesterday action unless tracking is
		// disabled; onNegative does the same for Navi_Tomorrow.
		if (!NetworkUtils.isTrackingDisabled(this)) {
			GoogleAnalytics.getInstance(this).getLogger().setLogLevel(Logger.LogLevel.ERROR);

			EasyTracker.getInstance(this).send(
					MapBuilder.createEvent("Rankings Tabmenu", "Navi_Yesterday", "", null)
							.build());
		}
	}

	@Override
	public void onNegative() {
		if (!NetworkUtils.isTrackingDisabled(this)) {
			GoogleAnalytics.getInstance(this).getLogger().setLogLevel(Logger.LogLevel.ERROR);

			EasyTracker.getInstance(this).send(
					MapBuilder.createEvent("Rankings Tabmenu", "Navi_Tomorrow", "", null)
							.build());
		}
	}
}
