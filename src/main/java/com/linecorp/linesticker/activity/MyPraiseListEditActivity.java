/*
 * Shows the praises a user has given in an editable list, lets the user check rows and deletes the
 * checked ones on the server. Pages come from requestGoods, an encrypted JSON POST carrying the
 * nextTimeStamp cursor, the user id and the device time zone. showGoods and handleError take the
 * results and use the static mode to choose between replacing rows, appending them and showing the
 * empty view. A delete sends the tag ids that collectCheckedTagIds last gathered from the checked
 * rows.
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
import com.linecorp.linesticker.adapter.MyPraiseEditAdapter;
import com.linecorp.linesticker.adapter.OnPraiseCheckChangedListener;
import com.linecorp.linesticker.form.GoodAddDeleteForm;
import com.linecorp.linesticker.form.GoodAddDeleteRequestForm;
import com.linecorp.linesticker.form.MyPraiseForm;
import com.linecorp.linesticker.form.MyPraiseRequestForm;
import com.linecorp.linesticker.jsonmodel.GoodAddDeleteJsonModel;
import com.linecorp.linesticker.jsonmodel.MyGoodJsonModel;
import com.linecorp.linesticker.model.MyGoodItemModel;
import com.linecorp.linesticker.model.MyTagsTagModel;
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
import java.util.TimeZone;

public class MyPraiseListEditActivity extends BaseActivity implements
View.OnClickListener, OnPraiseCheckChangedListener, OnRefreshListener, OnLoadMoreListener{

	private static final int MODE_INIT = 0;
	private static final int MODE_LOAD_MORE = 1;
	private static final int MODE_RETRY = 2;
	/**
	 * Static, so every instance of this activity shares one value. resetPaging, setLoadMoreMode
	 * and the retry click write it, and showGoods and handleError read it.
	 */
	private static int mode =  MODE_INIT;

	private ListView listView;
	PullToRefreshView refreshView;
	View emptyView;
	private Button deleteButton;
	private Button retryButton;
	private TextView titleView;
	private MyPraiseEditAdapter goodAdapter;
	private List<MyGoodItemModel> goodItems;
	private List<String> selectedTagIds;
	private String userId;
	private Gson gson;
	

	/**
	 * Cursor sent with each request. resetPaging returns it to "-1", and showGoods reads "-1" as
	 * no further page.
	 */
	String nextTimeStamp = "-1";

	/**
	 * firstLoad turns the first onLoadMore call into a full reload. When refreshRequested is set,
	 * the next call does the same.
	 */
	private boolean firstLoad = true;
	boolean refreshRequested = false;

	/**
	 * Stops the spinner for the current mode before reporting. Network or timeout errors during
	 * the initial load replace the list with emptyView. During LOAD_MORE they only cancel the
	 * footer, so the loaded rows stay. In RETRY mode no spinner is stopped.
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
			final com.android.volley.ResultCodeError typedError = (com.android.volley.ResultCodeError) error;

			
			AppUtils.showVolleyError(this, error);

		} else if (error instanceof com.android.volley.NetworkError || error instanceof com.android.volley.TimeoutError) {
			if(mode == MODE_INIT){
				AppUtils.setVisibilityAll(true, emptyView);
				AppUtils.setVisibilityAll(false, refreshView);
			}
			
		} else {
			AppUtils.showVolleyError(this, error);
		}
		
	}
	
	/**
	 * Enables load-more only when the cursor is not "-1". INIT replaces goodItems, while LOAD_MORE
	 * appends: 15 shown plus a 15-row page gives 30. RETRY has no branch, but the retry path calls
	 * resetPaging first, so its response is handled as INIT.
	 */
	void showGoods(List<MyGoodItemModel> model) {

		if (nextTimeStamp.equals("-1")) {
			refreshView.setLoadMoreEnable(false);
		} else {
			refreshView.setLoadMoreEnable(true);
		}

		switch (mode) {
		case MODE_INIT:
			goodItems.clear();
			goodItems.addAll(model);
			goodAdapter.notifyDataSetChanged();

			refreshView.finishRefresh();
			break;
		case MODE_LOAD_MORE:

			goodItems.addAll(model);
			goodAdapter.notifyDataSetChanged();

			refreshView.cancelLoadMore();

		}
	}
	
	/**
	 * Creates the lists and Gson before the adapter and requests use them. The adapter shares
	 * goodItems, so later updates only mutate that list and notify. beginRefresh comes last, after
	 * every listener is set.
	 */
	private void initViews() {
		goodItems = new ArrayList<MyGoodItemModel>();
		gson = new GsonBuilder().create();
		selectedTagIds = new ArrayList<String>();

		Intent intent = getIntent();
		if (intent != null) {
			userId = intent.getStringExtra(IntentKeys.EXTRA_USER_ID);
		}
		deleteButton = (Button) findViewById(R.id.layout_my_praise_list_edit_delete);
		refreshView = (PullToRefreshView) findViewById(R.id.layout_my_praise_list_edit_ptrfv);
		listView = (ListView) findViewById(R.id.layout_my_praise_list_edit_lst);
		titleView = (TextView)findViewById(R.id.layout_my_praise_list_edit_title);
		emptyView = findViewById(R.id.out_time);
		retryButton = (Button)findViewById(R.id.operation_retry_btn);
		goodAdapter = new MyPraiseEditAdapter(this, imageLoader, goodItems);
		listView.setAdapter(goodAdapter);

		deleteButton.setOnClickListener(this);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterLoadListener(this);

		goodAdapter.setPraiseCheckListener(this);
		
		retryButton.setOnClickListener(this);
		
		refreshView.beginRefresh();
		
	}
	
	/**
	 * Mode 0 is MODE_INIT, so the next response replaces the list.
	 */
	private void resetPaging() {
		nextTimeStamp = "-1";
		mode = 0;
	}

	private void setLoadMoreMode() {
		mode = MODE_LOAD_MORE;
	}
	
	
	/**
	 * MyPraiseRequestForm wraps the MyPraiseForm body. The call only queues the request and
	 * returns, and results come back through the two listeners holding this activity.
	 */
	private void requestGoods() {

		String accessUrl = ApiUrls.MY_GOOD_LIST;

		MyPraiseForm myGoodRequestItem = new MyPraiseForm();
		MyPraiseRequestForm myGoodRequestItemWrapper = new MyPraiseRequestForm();
		myGoodRequestItem.setNextTimeStamp(nextTimeStamp);
		myGoodRequestItem.setSuid(userId);
		// Sends the device's time zone ID from the standard library, such as "Asia/Tokyo".
		myGoodRequestItem.setTimezone(TimeZone.getDefault().getID());
		myGoodRequestItemWrapper.setRequest(myGoodRequestItem);

		EncryptedGsonRequest<MyGoodJsonModel> myGsonRequest = new EncryptedGsonRequest<MyGoodJsonModel>(
				Method.POST, accessUrl, gson.toJson(myGoodRequestItemWrapper),
				MyGoodJsonModel.class, new MyPraiseListResponseListener(this),
				new MyPraiseListErrorListener(this));
		RequestManager.addToRequestQueue(myGsonRequest);
	}

	/**
	 * Takes the tag id of each checked row. Null rows and rows without a tag are skipped, so fewer
	 * ids than checked rows can be sent.
	 */
	final void collectCheckedTagIds() {
		selectedTagIds.clear();
		for (MyGoodItemModel item : goodItems) {
			if (item != null && item.isCheck()) {
				MyTagsTagModel tagModel = item.getTag();
				if (tagModel != null) {
					selectedTagIds.add(tagModel.getId());
				}
			}
		}

	}
	
	/**
	 * The GoodAddDeleteRequestForm carries the tag ids and is placed inside the GoodAddDeleteForm,
	 * which is the object serialized as the body. The ids are those from the last
	 * collectCheckedTagIds call.
	 */
	final void deleteCheckedGoods() {
		showDefaultProgressDialog();

		String accessUrl = ApiUrls.GOOD_DELETE;
		GoodAddDeleteForm goodAddDeleteRequestItem = new GoodAddDeleteForm();
		GoodAddDeleteRequestForm goodAddDeleteRequestItemWrapper = new GoodAddDeleteRequestForm();
		String[] tagIds = new String[selectedTagIds.size()];
		selectedTagIds.toArray(tagIds);

		goodAddDeleteRequestItemWrapper.setTagIds(tagIds);
		goodAddDeleteRequestItem.setRequest(goodAddDeleteRequestItemWrapper);

		EncryptedGsonRequest<GoodAddDeleteJsonModel> myGsonRequest = new EncryptedGsonRequest<GoodAddDeleteJsonModel>(
				Method.POST, accessUrl,
				gson.toJson(goodAddDeleteRequestItem),
				GoodAddDeleteJsonModel.class,
				new MyPraiseListEditSuccessListener(this),
				new MyPraiseListEditErrorListener(this));

		RequestManager.addToRequestQueue(myGsonRequest);
	}
	
	
	@Override
	public void onCheckCountChanged(int checkCount) {
		// With 2 checked rows the button shows the title plus "(2)" and is enabled. With 0 it
		// shows the bare title and is disabled.
		deleteButton.setText(checkCount == 0 ? getResources().getString(R.string.MYPAGE_EDIT_DELETE_BUTTON_TITLE_MADE):getResources().getString(R.string.MYPAGE_EDIT_DELETE_BUTTON_TITLE_MADE)+"("+String.valueOf(checkCount)+")");
		deleteButton.setEnabled(checkCount == 0 ? false : true);
	}
	

	/**
	 * Fetches with the current cursor in LOAD_MORE mode, so the page is appended.
	 */
	@Override
	public void onRefresh(PullToRefreshView view) {
		setLoadMoreMode();
		requestGoods();
	}

	/**
	 * The first call, or one made after refreshRequested is set, reloads from the start, zeroes
	 * the adapter's check count and the delete button, and disables pull-to-refresh. Otherwise
	 * only RETRY mode restarts from the start.
	 */
	@Override
	public void onLoadMore(PullToRefreshView view) {
		
		if (firstLoad || refreshRequested) {
			firstLoad = false;
			refreshRequested = false;

			resetPaging();
			requestGoods();
			goodAdapter.setCheckCount(0);
			onCheckCountChanged(0);
			refreshView.setPullRefreshEnable(false);
			
		} 

		else if (mode == MODE_RETRY) {
			resetPaging();
			requestGoods();
		}
	}

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.operation_retry_btn:
			// Setting RETRY before beginRefresh is what onLoadMore's second branch checks.
			mode = MODE_RETRY;
			refreshView.beginRefresh();
			
			break;
		case R.id.layout_my_praise_list_edit_delete:
			// The delete and cancel listeners each receive this activity.
			showDualButtonDialog(
					getResources().getString(R.string.MYPAGE_EDIT_DELETE_ALERT_MSG_LIKE),
					getResources().getString(R.string.COMMON_DELETE),
					new MyPraiseListSaveClickListener(this),
					getResources().getString(R.string.COMMON_CANCEL),
					new MyPraiseListRefreshClickListener(this));
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout comes first, since initViews looks up views in it.
		setContentView(R.layout.layout_my_praise_list_edit);
		initViews();
	};

}
