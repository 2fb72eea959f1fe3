/*
 * Shows a user's sticker packages in an editable list, lets the user check rows and deletes the
 * checked ones on the server. Pages come from requestPackages as encrypted JSON POSTs keyed by the
 * nextTimeStamp cursor. showPackages and handleError take the results and read the static mode to
 * decide whether to replace or append rows and which spinner to stop. A delete sends only the ids
 * that collectCheckedPackageIds last gathered into selectedPackageIds.
 */
package com.linecorp.linesticker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.linecorp.linesticker.BaseActivity;
import com.linecorp.linesticker.R;
import com.linecorp.linesticker.adapter.MyPackageEditAdapter;
import com.linecorp.linesticker.adapter.OnCheckCountListener;
import com.linecorp.linesticker.form.MyPackageForm;
import com.linecorp.linesticker.form.MyPackageRequestForm;
import com.linecorp.linesticker.form.PackageGoodForm;
import com.linecorp.linesticker.form.PackageGoodRequestForm;
import com.linecorp.linesticker.jsonmodel.GoodAddDeleteJsonModel;
import com.linecorp.linesticker.jsonmodel.MyPackageJsonModel;
import com.linecorp.linesticker.model.MyPackageItemModel;
import com.linecorp.linesticker.network.EncryptedGsonRequest;
import com.linecorp.linesticker.network.RequestManager;
import com.linecorp.linesticker.ui.OnLoadMoreListener;
import com.linecorp.linesticker.ui.OnRefreshListener;
import com.linecorp.linesticker.ui.PullToRefreshView;
import com.linecorp.linesticker.util.ApiUrls;
import com.linecorp.linesticker.util.AppUtils;
import com.linecorp.linesticker.util.IntentKeys;

import java.util.ArrayList;
import java.util.List;

public class MyPackageListEditActivity extends BaseActivity implements
		View.OnClickListener, OnCheckCountListener, OnRefreshListener,
		OnLoadMoreListener {
	/**
	 * Paging states: INIT replaces the list from a fresh start, LOAD_MORE appends the next page,
	 * and RETRY marks that the retry button asked for a restart.
	 */
	private static final int MODE_INIT = 0;
	private static final int MODE_LOAD_MORE = 1;
	private static final int MODE_RETRY = 2;
	/**
	 * Static, so one value is shared by every instance of this activity and outlives any single
	 * one. resetPaging, setLoadMoreMode and the retry click write it.
	 */
	private static int mode = MODE_INIT;

	private ListView listView;
	PullToRefreshView refreshView;
	View emptyView;
	private Button deleteButton;
	private Button retryButton;
	private TextView titleView;
	private MyPackageEditAdapter packageAdapter;
	private List<MyPackageItemModel> packageItems;
	private List<String> selectedPackageIds;
	private String userId;
	private Gson gson;

	/**
	 * Cursor sent with each list request. resetPaging puts it back to "-1", and showPackages reads
	 * "-1" as no further page.
	 */
	String nextTimeStamp = "-1";

	/**
	 * firstLoad makes the first onLoadMore call a full reload. When refreshRequested is set, the
	 * next call does the same.
	 */
	private boolean firstLoad = true;
	boolean refreshRequested = false;

	/**
	 * Stops the spinner that matches the current mode before reporting the error. In RETRY mode
	 * neither spinner is touched.
	 */
	void handleError(final com.android.volley.VolleyError error) {
		switch (mode) {
		case MODE_INIT:
			refreshView.finishRefresh();
			break;
		case MODE_LOAD_MORE:
			refreshView.cancelLoadMore();
			break;
		}

		if (error instanceof com.android.volley.ResultCodeError) {
			final
			com.android.volley.ResultCodeError typedError = (com.android.volley.ResultCodeError) error;

			AppUtils.showVolleyError(this, error);

		} else if (error instanceof com.android.volley.NetworkError || error instanceof com.android.volley.TimeoutError) {
			// Only a failed initial load swaps the list for emptyView. A network or timeout error
			// on a later page only cancels the footer, so the rows already loaded stay visible.
			if(mode == MODE_INIT){
				AppUtils.setVisibilityAll(true, emptyView);
				AppUtils.setVisibilityAll(false, refreshView);
			}

		} else {
			AppUtils.showVolleyError(this, error);
		}

	}

	/**
	 * Enables load-more for any cursor other than "-1". INIT clears and refills packageItems,
	 * while LOAD_MORE appends: 20 rows plus a 20-row page gives 40. RETRY has no branch, but the
	 * retry path runs resetPaging first, so its response arrives in INIT.
	 */
	void showPackages(List<MyPackageItemModel> model) {

		if (nextTimeStamp.equals("-1")) {
			refreshView.setLoadMoreEnable(false);
		} else {
			refreshView.setLoadMoreEnable(true);
		}

		switch (mode) {
		case MODE_INIT:
			packageItems.clear();
			packageItems.addAll(model);
			packageAdapter.notifyDataSetChanged();

			refreshView.finishRefresh();
			break;
		case MODE_LOAD_MORE:

			packageItems.addAll(model);
			packageAdapter.notifyDataSetChanged();

			refreshView.cancelLoadMore();

		}
	}

	/**
	 * The lists and Gson must exist before the adapter and requests use them. userId stays null
	 * when the intent lacks the extra. beginRefresh comes last, after every listener is attached.
	 */
	private void initViews() {
		packageItems = new ArrayList<MyPackageItemModel>();
		gson = new GsonBuilder().create();
		selectedPackageIds = new ArrayList<String>();

		Intent intent = getIntent();
		if (intent != null) {
			userId = intent.getStringExtra(IntentKeys.EXTRA_USER_ID);
		}
		deleteButton = (Button) findViewById(R.id.layout_my_package_list_edit_delete);
		refreshView = (PullToRefreshView) findViewById(R.id.layout_my_package_list_edit_ptrfv);
		listView = (ListView) findViewById(R.id.layout_my_package_list_edit_lst);
		titleView = (TextView) findViewById(R.id.layout_my_package_list_edit_title);
		emptyView = findViewById(R.id.out_time);
		retryButton = (Button) findViewById(R.id.operation_retry_btn);

		// The adapter shares packageItems, so showPackages only mutates that list and then
		// notifies.
		packageAdapter = new MyPackageEditAdapter(this, imageLoader, packageItems);
		listView.setAdapter(packageAdapter);

		deleteButton.setOnClickListener(this);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterLoadListener(this);

		packageAdapter.setCheckListener(this);

		retryButton.setOnClickListener(this);

		refreshView.beginRefresh();
	}

	/**
	 * Mode 0 is MODE_INIT, so the next response replaces the list instead of appending to it.
	 */
	private void resetPaging() {
		nextTimeStamp = "-1";
		mode = 0;
	}

	private void setLoadMoreMode() {
		mode = MODE_LOAD_MORE;
	}

	/**
	 * Wraps a MyPackageForm holding the cursor and userId in MyPackageRequestForm, serializes it
	 * with Gson and queues an encrypted POST parsed into MyPackageJsonModel. Returns at once, and
	 * the results arrive through the two listeners, which hold this activity.
	 */
	private void requestPackages() {

		String accessUrl = ApiUrls.MY_PACKAGE_LIST;

		MyPackageForm
		requestItem = new MyPackageForm();
		MyPackageRequestForm
		request = new MyPackageRequestForm();
		requestItem.setNextTimeStamp(nextTimeStamp);
		requestItem.setSuid(userId);
		request.setRequest(requestItem);

		EncryptedGsonRequest<
		MyPackageJsonModel
		> myGsonRequest = new EncryptedGsonRequest<
		MyPackageJsonModel
		>(Method.POST,
				accessUrl, gson.toJson(request),
				MyPackageJsonModel.class,
				new MyPackageListResponseListener(this),
				new MyPackageListErrorListener(this));
		RequestManager.addToRequestQueue(myGsonRequest);
	}

	/**
	 * Rebuilds the list from scratch from rows whose check flag is set and skips null rows, so
	 * repeated calls never duplicate ids.
	 */
	final void collectCheckedPackageIds() {
		selectedPackageIds.clear();
		for (MyPackageItemModel item : packageItems) {
			if (item != null && item.isCheck()) {
				selectedPackageIds.add(item.getPackageId());
			}
		}

	}

	/**
	 * Sends every id gathered by the last collectCheckedPackageIds call. If that was never called,
	 * the array is empty.
	 */
	final void deleteCheckedPackages() {
		showDefaultProgressDialog();

		String accessUrl = ApiUrls.PACKAGE_GOOD_DELETE;
		PackageGoodForm packageGoodForm = new PackageGoodForm();
		PackageGoodRequestForm packageGoodRequestForm = new PackageGoodRequestForm();
		String[] packageIds = new String[selectedPackageIds.size()];
		selectedPackageIds.toArray(packageIds);

		packageGoodForm.setPackageIds(packageIds);
		packageGoodRequestForm.setRequest(packageGoodForm);

		EncryptedGsonRequest<
		GoodAddDeleteJsonModel
		> myGsonRequest = new EncryptedGsonRequest<
		GoodAddDeleteJsonModel
		>(Method.POST, accessUrl,gson.toJson(packageGoodRequestForm),
						GoodAddDeleteJsonModel.class,
						new MyPackageEditSuccessListener(this),
						new MyPackageEditErrorListener(this));

		RequestManager.addToRequestQueue(myGsonRequest);
	}

	/**
	 * With 3 checked rows the button shows the title followed by "(3)" and is enabled. With 0 it
	 * shows the bare title and is disabled.
	 */
	@Override
	public void onCheckedCountChanged(int checkCount) {
		deleteButton.setText(checkCount == 0 ? getResources().getString(
				R.string.MYPAGE_EDIT_DELETE_BUTTON_TITLE_MADE) : getResources()
						.getString(R.string.MYPAGE_EDIT_DELETE_BUTTON_TITLE_MADE)
						+ "(" + String.valueOf(checkCount) + ")");
		deleteButton.setEnabled(checkCount == 0 ? false : true);
	}

	/**
	 * Requests with the current cursor in LOAD_MORE mode, so the page is appended.
	 */
	@Override
	public void onRefresh(PullToRefreshView view) {
		setLoadMoreMode();
		requestPackages();
	}

	/**
	 * The first call, or one made after refreshRequested is set, reloads from the start, zeroes
	 * the adapter's checked count and the delete button, and turns pull-to-refresh off. Later
	 * calls act only in RETRY mode.
	 */
	@Override
	public void onLoadMore(PullToRefreshView view) {

		if (firstLoad || refreshRequested) {
			firstLoad = false;
			refreshRequested = false;

			resetPaging();
			requestPackages();
			packageAdapter.setCheckedCount(0);
			onCheckedCountChanged(0);
			refreshView.setPullRefreshEnable(false);

		}

		else if (mode == MODE_RETRY) {
			resetPaging();
			requestPackages();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Setting RETRY before beginRefresh is what lets onLoadMore's retry branch run.
		case R.id.operation_retry_btn:
			mode = MODE_RETRY;
			refreshView.beginRefresh();

			break;
		case R.id.layout_my_package_list_edit_delete:
			// The delete and cancel choices go to the two listener objects, each given this
			// activity.
			showDualButtonDialog(
					getResources().getString(
							R.string.MYPAGE_EDIT_DELETE_ALERT_MSG_PACKAGE),
							getResources()
							.getString(R.string.COMMON_DELETE),
							new MyPackageSaveClickListener(this),
							getResources().getString(R.string.COMMON_CANCEL),
							new MyPackageRefreshClickListener(this));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews looks up its views.
		setContentView(R.layout.layout_my_package_list_edit);
		initViews();
	};

}
