/*
 * Shows a user's tags as a paged list inside the host MyPageActivity's view pager, fetching each
 * page with an encrypted POST to the tag list API. onCreate reads the arguments that newInstance
 * stored. onActivityCreated then builds the views, which resets paging, shows a progress dialog
 * and sends the first request. updateTagList and handleError are not private, and each applies a
 * result or a failure according to the shared pageMode, either replacing the list or appending to
 * it. The edit link opens the tag edit screen for a result, and dispatchActivityResult reloads the
 * list when that screen returns.
 */
package com.linecorp.linesticker.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Logger;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.linecorp.linesticker.BaseActivity;
import com.linecorp.linesticker.BaseFragment;
import com.linecorp.linesticker.R;
import com.linecorp.linesticker.activity.MyPageActivity;
import com.linecorp.linesticker.activity.MyTagListEditActivity;
import com.linecorp.linesticker.adapter.MyPageMyTagAdapter;
import com.linecorp.linesticker.form.MyTagForm;
import com.linecorp.linesticker.form.MyTagRequestForm;
import com.linecorp.linesticker.jsonmodel.MyTagJsonModel;
import com.linecorp.linesticker.model.MyTagItemModel;
import com.linecorp.linesticker.network.EncryptedGsonRequest;
import com.linecorp.linesticker.network.RequestManager;
import com.linecorp.linesticker.ui.DialogHelper;
import com.linecorp.linesticker.ui.NestListView;
import com.linecorp.linesticker.ui.NestScrollTouchHandler;
import com.linecorp.linesticker.ui.OnLoadMoreListener;
import com.linecorp.linesticker.ui.OnRefreshListener;
import com.linecorp.linesticker.ui.PullToRefreshView;
import com.linecorp.linesticker.util.ApiUrls;
import com.linecorp.linesticker.util.AppUtils;
import com.linecorp.linesticker.util.IntentKeys;
import com.linecorp.linesticker.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class MyTagFragment extends BaseFragment implements View.OnClickListener,
		OnRefreshListener, OnLoadMoreListener {
	/**
	 * Values of pageMode: refresh replaces the shown list, and load appends a page to it.
	 */
	private static final int PAGE_MODE_REFRESH = 0;
	private static final int PAGE_MODE_LOAD = 1;
	/**
	 * Static, so every instance of this fragment shares one mode; resetPaging and markLoadingMore
	 * set it before requests, and updateTagList and handleError read it.
	 */
	private static int pageMode = PAGE_MODE_REFRESH;
	private NestListView tagListView;
	private PullToRefreshView pullToRefreshView;
	private MyPageMyTagAdapter adapter;
	/**
	 * Set in onAttach from the host activity; the cast there requires the host to be a
	 * MyPageActivity that implements TagCountListener.
	 */
	TagCountListener pageListener;
	TextView tagCountView;

	private TextView editView;
	private View headerView;

	List<MyTagItemModel> tagItems;	//已取得的標籤列表
	/**
	 * Index of this page in the host's ViewPager; when it equals the current item,
	 * onActivityCreated hands tagListView to the activity.
	 */
	private int position;
	/**
	 * 使用者的識別ID
	 */
	private String suid;
	/**
	 * Serializes the request form into the POST body; it is created in onCreate, so requestTagList
	 * must not run before that.
	 */
	private Gson gson;
	/**
	 * True for the current user's own tags; only then is the edit link visible.
	 */
	private boolean isSelf;
	private View noTagContainer;
	/**
	 * Created lazily by showProgress and set back to null by hideProgress after dismissing, so the
	 * next showProgress builds a new dialog.
	 */
	private Dialog progressDialog;

	/**
	 * 下一頁的時間戳，預設值為-1
	 */
	String nextTimestamp = "-1";

	/**
	 * 把分頁相關的參數重設
	 */
	private void resetPaging() {
		// With "-1" the request asks for the first page, and updateTagList disables load-more
		// while the value stays "-1".
		nextTimestamp = "-1";
		pageMode = PAGE_MODE_REFRESH;
	}

	/**
	 * 將分頁模式調整為載入更多頁面
	 */
	private void markLoadingMore() {
		pageMode = PAGE_MODE_LOAD;
	}

	/**
	 * Builds the body from the current nextTimestamp and suid and queues it; the response goes to
	 * a MyTagResponseListener and failures go to a MyTagErrorListener, both built with this
	 * fragment.
	 */
	private void requestTagList() {
		String url = ApiUrls.tagListUrl;
		EncryptedGsonRequest<MyTagJsonModel> post = new EncryptedGsonRequest<MyTagJsonModel>(
				Method.POST, url, gson.toJson(createTagListRequest()),
				MyTagJsonModel.class, new MyTagResponseListener(
						MyTagFragment.this), new MyTagErrorListener(
						MyTagFragment.this));
		// The tag lets the request be found in the Volley queue, for example to cancel it.
		post.setTag((Object) generateRequestTag("getTagList"));
		RequestManager.addToRequestQueue(post);
	}

	/**
	 * Wraps a MyTagForm in the request envelope. For a first page for suid "u1" on a device set to
	 * Taipei, the form carries nextTimeStamp "-1", suid "u1" and timezone "Asia/Taipei".
	 */
	private MyTagRequestForm createTagListRequest() {
		MyTagForm form = new MyTagForm();
		MyTagRequestForm requestForm = new MyTagRequestForm();
		form.setNextTimeStamp(nextTimestamp);
		form.setSuid(suid);
		form.setTimezone(TimeZone.getDefault().getID());
		requestForm.setRequest(form);
		return requestForm;
	}

	/**
	 * Reuses one dialog, so a call while it is already showing changes nothing.
	 */
	private void showProgress() {
		if (progressDialog == null) {
			progressDialog = DialogHelper.createProgressDialog(getActivity());
		}
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
	}

	/**
	 * Does nothing when no dialog exists or the dialog is hidden; a hidden dialog is kept and not
	 * set to null.
	 */
	final void hideProgress() {
		if ((progressDialog != null) && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * Keys put here are read back under the same names in onCreate, so both places must use the
	 * same names.
	 */
	public static MyTagFragment newInstance(int position, String suid,
			boolean isSelf) {
		MyTagFragment f = new MyTagFragment();

		// Supply index input as an argument.
		Bundle args = new Bundle();
		args.putInt("position", position);
		args.putString("suid", suid);
		args.putBoolean("isSelf", isSelf);
		f.setArguments(args);

		return f;
	}

	/**
	 * Must run after the layout exists. It creates the list shared with the adapter, wires the
	 * listeners and starts the first request.
	 */
	private void initViews(View layout, LayoutInflater inflater) {
		// The adapter holds this same list, so updateTagList changes it in place and then notifies
		// the adapter.
		tagItems = new ArrayList<MyTagItemModel>();
		noTagContainer = layout
				.findViewById(R.id.fragment_my_tag_no_tag_container);
		pullToRefreshView = (PullToRefreshView) layout
				.findViewById(R.id.mypage_mytag_ptrfv);
		// Stays hidden until setContentVisible shows it.
		pullToRefreshView.setVisibility(View.INVISIBLE);
		tagListView = (NestListView) layout
				.findViewById(R.id.mypage_mytag_lst);
		headerView = inflater.inflate(R.layout.view_my_page_header, null);
		tagCountView = (TextView) headerView
				.findViewById(R.id.fragment_my_page_count);
		editView = (TextView) headerView.findViewById(R.id.fragment_my_page_edit);
		// The header is added before setAdapter, which older ListView versions require; false
		// makes the header non-selectable.
		tagListView.addHeaderView(headerView, null, false);
		adapter = new MyPageMyTagAdapter(context, imageLoader, tagItems);
		tagListView.setAdapter(adapter);
		editView.setOnClickListener(this);
		pullToRefreshView.setOnHeaderRefreshListener(this);
		pullToRefreshView.setOnFooterLoadListener(this);
		tagListView.setOnItemClickListener(new TagItemClickListener(
				MyTagFragment.this));
		// Pull-down refresh starts disabled, and updateTagList switches load-more on or off later.
		pullToRefreshView.setPullRefreshEnable(false);
		resetPaging();
		showProgress();
		requestTagList();
		// The edit link is shown only when isSelf is true.
		AppUtils.setVisibilityAll(isSelf, new View[]{editView});
	}

	/**
	 * Stops the running refresh or load-more indicator according to pageMode, then reports the
	 * error. Result-code errors and unrecognised errors go through AppUtils, while network and
	 * timeout failures show a no-network dialog only during a refresh.
	 */
	void handleError(com.android.volley.VolleyError error) {
		// reset paging view
		switch (pageMode) {
		case PAGE_MODE_REFRESH:
			pullToRefreshView.finishRefresh();
			break;
		case PAGE_MODE_LOAD:
			pullToRefreshView.cancelLoadMore();
			break;
		}
		if (error instanceof com.android.volley.ResultCodeError) {
			com.android.volley.ResultCodeError typedError = (com.android.volley.ResultCodeError) error;
			AppUtils.showVolleyError(context, error);
		} else if ((error instanceof com.android.volley.NetworkError)
				|| (error instanceof com.android.volley.TimeoutError)) {
			// A failed load-more gets no dialog; only its indicator is stopped.
			if (pageMode == PAGE_MODE_REFRESH) {
				showDualButtonDialog(
						getResources()
								.getString(R.string.COMMON_NO_NETWORK_MSG),
						getResources().getString(R.string.COMMON_CLOSE),
						new CloseClickListener(MyTagFragment.this), null, null);
			}
		} else {
			AppUtils.showVolleyError(context, error);
			return;
		}
	}

	/**
	 * Enables load-more only when nextTimestamp is not "-1". With 20 tags shown and 10 received,
	 * load mode leaves 30 in the list and refresh mode leaves 10.
	 */
	void updateTagList(List<MyTagItemModel> tags) {
		if (nextTimestamp.equals("-1")) {
			pullToRefreshView.setLoadMoreEnable(false);
		} else {
			pullToRefreshView.setLoadMoreEnable(true);
		}
		switch (pageMode) {
		case PAGE_MODE_REFRESH:
			tagItems.clear();
			tagItems.addAll(tags);
			adapter.notifyDataSetChanged();
			pullToRefreshView.finishRefresh();
			break;
		case PAGE_MODE_LOAD:
			tagItems.addAll(tags);
			adapter.notifyDataSetChanged();
			pullToRefreshView.cancelLoadMore();
			break;
		default:
			tagItems.clear();
			tagItems.addAll(tags);
			adapter.notifyDataSetChanged();
			break;
		}
	}

	/**
	 * Passes opposite flags for the list container and the no-tag container.
	 */
	void setContentVisible(boolean show) {
		AppUtils.setVisibilityAll(show, new View[]{pullToRefreshView});
		AppUtils.setVisibilityAll((!show), new View[]{noTagContainer});
	}

	public NestListView getListView() {
		return tagListView;
	}

	/**
	 * Does nothing until initViews has run, because pullToRefreshView is assigned there; after
	 * that it restarts from the first page and shows the progress dialog.
	 */
	public void reload() {
		if (pullToRefreshView != null) {
			showProgress();
			resetPaging();
			requestTagList();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Inflated without a parent; onActivityCreated later looks up its views through getView.
		View v = inflater.inflate(R.layout.fragment_my_page_my_tag, null);

		return v;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		setPageListener((TagCountListener) ((MyPageActivity) activity));		
	}

	public void setPageListener(TagCountListener listener) {
		this.pageListener = listener;
	}

	@Override
	public void onRefresh(PullToRefreshView view) {
		markLoadingMore();
		requestTagList();
	}

	@Override
	public void onLoadMore(PullToRefreshView view) {
		resetPaging();
		requestTagList();
	}

	/**
	 * Request code 14 is the code onClick uses to start the tag edit screen, and the list reloads
	 * only when result code 12 comes with it. Codes 17 and 18 return false without reaching the
	 * base class. Any other pair, including 14 with a different result, goes to the base class,
	 * and its answer is returned.
	 */
	@Override
	public boolean dispatchActivityResult(int requestCode, int resultCode,
			Intent data) {
		boolean consume = false;
		if (requestCode == 14
				&& resultCode == 12) {
			reload();
		} else if (requestCode == 17
				|| requestCode == 18) {
			// do nothing
		} else {
			consume = super.dispatchActivityResult(requestCode, resultCode,
					data);
		}
		return consume;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requires the arguments that newInstance sets; without them getArguments returns null and
		// the next line throws.
		Bundle bundle = getArguments();
		position = bundle.getInt("position");
		suid = bundle.getString("suid");
		isSelf = bundle.getBoolean("isSelf");
		gson = new GsonBuilder().create();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// getView returns the layout from onCreateView, so initViews runs only once that view
		// exists.
		View layout = getView();
		initViews(layout, LayoutInflater.from(getActivity()));
		MyPageActivity activity = (MyPageActivity) getActivity();
		// Lets the nested list work together with the activity's outer scroll view.
		tagListView.setScrollableCallback(new NestScrollTouchHandler(activity
				.getScrollView()));
		if (activity.getViewPager().getCurrentItem() == position) {
			activity.setListView(tagListView);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Retry restarts from the first page and shows the progress dialog.
		case R.id.operation_retry_btn:
			resetPaging();
			showProgress();
			requestTagList();
			break;
		case R.id.fragment_my_page_edit:
			Intent intent = new Intent();
			intent.putExtra(IntentKeys.EXTRA_SUID, suid);
			// Started through the host BaseActivity with request code 14, which
			// dispatchActivityResult checks when the screen returns.
			intent.setClass(context, MyTagListEditActivity.class);
			((BaseActivity) context).startActivityForResult(intent,
					14);
			// When there is a network, this path also sends an analytics event for "My Page" /
			// "Tag Edit".
			if(NetworkUtils.isNetworkAvailable(getActivity())){
				GoogleAnalytics.getInstance(getActivity()).getLogger()
						.setLogLevel(Logger.LogLevel.ERROR);
				EasyTracker.getInstance(getActivity())
						.send(MapBuilder
								.createEvent("My Page", "Tag Edit", "", null)
								.build());
			}
			break;
		}

	}

}
