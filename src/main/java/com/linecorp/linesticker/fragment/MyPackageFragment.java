/*
 * Shows a user's sticker package list on a my-page tab, fetched one page at a time by encrypted
 * POST requests. onCreateView only stores the root view and inflater, and loadIfNeeded must run
 * later to build the list and send the first request. Each request carries nextTimestamp. The
 * success listener stores the server's next timestamp, sets the empty state and calls updateList,
 * which replaces or appends items depending on sortMode. Failures go through handleError, which
 * ends the pending gesture and reports the error. An edit activity that returns RESULT_CODE_EDIT
 * triggers reload.
 */
package com.linecorp.linesticker.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.android.volley.VolleyError;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Logger;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.linecorp.linesticker.BaseActivity;
import com.linecorp.linesticker.BaseFragment;
import com.linecorp.linesticker.R;
import com.linecorp.linesticker.activity.MyPackageListEditActivity;
import com.linecorp.linesticker.activity.MyPageActivity;
import com.linecorp.linesticker.adapter.MyPagePackageAdapter;
import com.linecorp.linesticker.form.MyPackageForm;
import com.linecorp.linesticker.form.MyPackageRequestForm;
import com.linecorp.linesticker.jsonmodel.MyPackageJsonModel;
import com.linecorp.linesticker.model.MyPackageItemModel;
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

public class MyPackageFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {

    /**
     * Values held in sortMode: REFRESH makes updateList replace the list, and LOADMORE makes it
     * append the received page.
     */
    private static final int SORTMODE_REFRESH = 0;
    private static final int SORTMODE_LOADMORE = 1;

    /**
     * Request and result codes for activities started from this fragment; dispatchActivityResult
     * reloads only when the edit request returns RESULT_CODE_EDIT.
     */
    static final int REQUEST_CODE_EDIT = 16;
    static final int RESULT_CODE_EDIT = 14;
    /**
     * Results for these two codes are accepted and ignored in dispatchActivityResult, so they
     * never reach the base class.
     */
    static final int REQUEST_CODE_TAG_DETAIL = 17;
    static final int REQUEST_CODE_STICKER_PACKAGE = 18;

    // 페이징용 타임스탬프
    String nextTimestamp = "-1";

    private NestListView listView;
    private PullToRefreshView refreshView;
    private View headerView;

    TextView countText;
    private TextView editButton;

    private String userSuid;

    /**
     * Static, so every instance of this class reads and writes the same value; updateList and
     * handleError read it when a response arrives to choose between replacing and appending.
     */
    private static int sortMode = SORTMODE_REFRESH;

    /**
     * Created by showLoading on demand and set back to null by hideLoading, so a load after a hide
     * builds a new dialog.
     */
    private Dialog loadingDialog;

    private Gson gson;

    /**
     * Tab index taken from the arguments; initViews compares it with the view pager's current
     * item.
     */
    private int position;

    private View emptyContainer;
    /**
     * Filled by updateList and read by the item click listener, where list row n maps to index n -
     * 1 because of the header row.
     */
    List<MyPackageItemModel> items;
    private boolean isSelf;
    /**
     * Cleared on the first loadIfNeeded call, so views are built and the first request is sent
     * once per instance.
     */
    private boolean firstLoad = true;

    private MyPagePackageAdapter adapter;

    private LayoutInflater layoutInflater;
    private View rootView;

    /**
     * Builds the dialog if there is none and calls show only when it is not already visible, so
     * repeated calls leave a single dialog on screen.
     */
    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = DialogHelper.createProgressDialog(getActivity());
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Called from the success and error listeners. The reference is dropped only when the dialog
     * was showing; a dialog that exists but is hidden is kept for the next showLoading.
     */
    final void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Sets the timestamp back to its start value "-1" and selects replace mode; updateList also
     * reads "-1" as the end of paging.
     */
    private void resetPaging() {
        nextTimestamp = "-1";
        sortMode = SORTMODE_REFRESH;
    }

    private void setLoadMoreMode() {
        sortMode = SORTMODE_LOADMORE;
    }

    /**
     * Sends the current nextTimestamp, so paging state has to be set before calling this. The
     * tag lets queued requests be found by name.
     */
    private void requestPackageList() {
        String url = ApiUrls.MY_PACKAGE_LIST_URL;
        MyPackageForm form = new MyPackageForm();
        MyPackageRequestForm requestForm = new MyPackageRequestForm();
        // The form is wrapped in a request form, and Gson serializes the wrapper as the POST body.
        form.setNextTimeStamp(nextTimestamp);
        form.setSuid(userSuid);
        requestForm.setRequest(form);
        // Both listeners hold this fragment and write the response or error back into its fields
        // and views.
        EncryptedGsonRequest<MyPackageJsonModel> request = new EncryptedGsonRequest<MyPackageJsonModel>(Method.POST, url,
                gson.toJson(requestForm), MyPackageJsonModel.class, new MyPackageSuccessListener(this), new MyPackageErrorListener(this));

        request.setTag((Object) generateRequestTag("getPackageList"));
        RequestManager.addToRequestQueue(request);
    }

    /**
     * Arguments go into a Bundle that onCreate reads back; onCreate expects all three keys.
     */
    public static MyPackageFragment newInstance(int pos, String suid, boolean isSelf) {
        MyPackageFragment fragment = new MyPackageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", pos);
        bundle.putString("suid", suid);
        bundle.putBoolean("isSelf", isSelf);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds the list with a header row for the count and edit button, wires the listeners, and
     * sends the first request. It runs once from loadIfNeeded and casts the host to
     * MyPageActivity.
     */
    private void initViews(View v, LayoutInflater inflater) {
        items = new ArrayList<MyPackageItemModel>();
        emptyContainer = v.findViewById(R.id.fragment_my_tag_no_package_container);
        refreshView = (PullToRefreshView) v.findViewById(R.id.mypage_mypackage_ptrfv);
        // Stays hidden until a response sets its visibility through showEmptyState.
        refreshView.setVisibility(View.INVISIBLE);
        headerView = inflater.inflate(R.layout.view_my_page_header, null);
        countText = (TextView) headerView.findViewById(R.id.fragment_my_page_count);
        editButton = (TextView) headerView.findViewById(R.id.fragment_my_page_edit);
        listView = (NestListView) v.findViewById(R.id.mypage_mypackage_lst);
        // The header is not selectable and shifts item positions by one, which
        // MyPackageItemClickListener corrects for.
        listView.addHeaderView(headerView, null, false);

        adapter = new MyPagePackageAdapter(context, imageLoader, items);

        listView.setAdapter(adapter);

        editButton.setOnClickListener(this);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterLoadListener(this);

        listView.setOnItemClickListener(new MyPackageItemClickListener(this));

        // Pull-to-refresh is switched off here; updateList turns load-more on or off after each
        // response.
        refreshView.setPullRefreshEnable(false);

        // Paging is reset first because requestPackageList sends whatever nextTimestamp currently
        // holds.
        resetPaging();
        showLoading();
        requestPackageList();

        // The edit button's visibility follows the isSelf argument.
        AppUtils.setVisibilityAll(isSelf, new View[]{editButton});

        // Nested touch scrolling is routed to the activity's scroll view. The list is registered
        // with the activity only when this fragment's tab is the one shown.
        MyPageActivity activity = (MyPageActivity) getActivity();
        listView.setScrollableCallback(new NestScrollTouchHandler(activity.getScrollView()));
        if (activity.getViewPager().getCurrentItem() == this.position) {
            activity.setListView(listView);
        }
    }

    /**
     * First ends the gesture that sortMode says is in progress, then reports the error. Network
     * and timeout errors show a dialog whose button finishes the activity, but only in refresh
     * mode, so a failed load-more shows no message. ResultCodeError and all other errors go to
     * AppUtils.showVolleyError.
     */
    void handleError(VolleyError error) {
        switch (sortMode) {
        case SORTMODE_REFRESH:
            refreshView.finishRefresh();
            break;
        case SORTMODE_LOADMORE:
            refreshView.cancelLoadMore();
            break;
        }

        if (error instanceof com.android.volley.ResultCodeError) {
            com.android.volley.ResultCodeError volleyError = (com.android.volley.ResultCodeError) error;
            AppUtils.showVolleyError(context, error);
        }
        else if (error instanceof com.android.volley.NetworkError || error instanceof com.android.volley.TimeoutError) {
            if (sortMode == SORTMODE_REFRESH) {
                showDualButtonDialog(getResources().getString(R.string.COMMON_NO_NETWORK_MSG),
                        getResources().getString(R.string.COMMON_CLOSE), new MyPackageCloseListener(this), null, null);
            }
        }
        else {
            AppUtils.showVolleyError(context, error);
        }
    }

    /**
     * The success listener calls this after storing the response's timestamp, so the check
     * reflects the page just received. Example: in refresh mode, a page with 3 items and next
     * timestamp "-1" clears the list, adds the 3 items and disables load-more.
     */
    void updateList(List<MyPackageItemModel> list) {
        if (nextTimestamp.equals("-1")) {
            refreshView.setLoadMoreEnable(false);
        }
        else {
            refreshView.setLoadMoreEnable(true);
        }

        // Refresh and default replace the list and load-more appends to it; the first two branches
        // also end their matching gesture after notifying the adapter.
        switch (sortMode) {
        case SORTMODE_REFRESH:
            items.clear();
            items.addAll(list);
            adapter.notifyDataSetChanged();
            refreshView.finishRefresh();
            break;
        case SORTMODE_LOADMORE:
            items.addAll(list);
            adapter.notifyDataSetChanged();
            refreshView.cancelLoadMore();
            break;
        default:
            items.clear();
            items.addAll(list);
            adapter.notifyDataSetChanged();
            break;
        }
    }

    /**
     * hasItems comes from the server's total count, not from the page size; the list area and the
     * empty placeholder always get opposite visibility.
     */
    void showEmptyState(boolean hasItems) {
        AppUtils.setVisibilityAll(hasItems, new View[]{refreshView});
        AppUtils.setVisibilityAll(!hasItems, new View[]{emptyContainer});
    }

    /**
     * Needs onCreateView to have run first, because initViews uses the stored root view and
     * inflater.
     */
    public void loadIfNeeded() {
        if (firstLoad) {
            firstLoad = false;
            initViews(rootView, layoutInflater);
        }
    }

    public NestListView getListView() {
        return listView;
    }

    /**
     * Does nothing until initViews has run, since refreshView is null before that; after that it
     * starts again from the first page in replace mode and shows the loading dialog.
     */
    public void reload() {
        if (refreshView != null) {
            resetPaging();
            showLoading();
            requestPackageList();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Only inflates the root view and keeps it with the inflater; view lookups and the first
        // request wait for loadIfNeeded.
        rootView = inflater.inflate(R.layout.fragment_my_page_package, null);
        layoutInflater = inflater;
        return rootView;
    }

    @Override
    public void onRefresh(PullToRefreshView view) {
        // Load-more mode keeps the current nextTimestamp, so the request asks for the page after
        // the last one received.
        setLoadMoreMode();
        requestPackageList();
    }


    /**
     * The refresh view calls its header listener through onLoadMore and its footer listener
     * through onRefresh, so a header pull resets paging and replaces the list, while a footer pull
     * (onRefresh above) appends the next page.
     */
    @Override
    public void onLoadMore(PullToRefreshView view) {
        // Resetting before the request fetches from the start timestamp and makes updateList
        // replace the list.
        resetPaging();
        requestPackageList();
    }

    @Override
    public boolean dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        // The edit and ignored codes return false; every other code returns what the base class
        // returns.
        boolean result = false;
        if (requestCode == REQUEST_CODE_EDIT && resultCode == RESULT_CODE_EDIT) {
            reload();
        }
        else if (requestCode == REQUEST_CODE_TAG_DETAIL || requestCode == REQUEST_CODE_STICKER_PACKAGE) {
            // 현재 사용 안 함.
        }
        else {
            result = super.dispatchActivityResult(requestCode, resultCode, data);
        }
        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the Bundle set by newInstance; a fragment created without it has null arguments
        // here.
        Bundle bundle = getArguments();
        this.position = bundle.getInt("position");
        this.userSuid = bundle.getString("suid");
        this.isSelf = bundle.getBoolean("isSelf");
        gson = new GsonBuilder().create();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        // Handles the header's edit button and the retry button; other view ids are ignored.
        int id = view.getId();
        switch (id) {
        case R.id.fragment_my_page_edit:
            Intent intent = new Intent();
            intent.putExtra(IntentKeys.EXTRA_ID, userSuid);
            intent.setClass(context, MyPackageListEditActivity.class);
            ((BaseActivity) context).startActivityForResult(intent, REQUEST_CODE_EDIT);

            // The event is sent only when NetworkUtils does not report tracking as disabled, and
            // the logger level is set before sending.
            if (!NetworkUtils.isTrackingDisabled(getActivity())) {
                GoogleAnalytics.getInstance(getActivity()).getLogger().setLogLevel(Logger.LogLevel.ERROR);

                EasyTracker.getInstance(getActivity()).send(
                        MapBuilder.createEvent("My Page", "Sticker Pack Edit", "", null)
                                .build());
            }

            break;
        // Retry starts again from the first page in replace mode with the loading dialog, as
        // reload does.
        case R.id.operation_retry_btn:
            // Retry Network Call
            resetPaging();
            showLoading();
            requestPackageList();
            break;
        }
    }

}
