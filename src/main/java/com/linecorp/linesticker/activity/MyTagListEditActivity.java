/*
 * Shows the user's own tags as a checkable list and lets them delete the checked ones. initViews
 * connects the list, buttons and PullToRefreshView to this activity and starts the first load.
 * requestTags posts the current paging state to the tag list API, and the response and error
 * listener classes return results through showTags and onRequestError. loadMode chooses how a
 * result lands: 0 replaces the list, 1 appends to it, and 2 marks a retry. Deletion gathers the
 * checked ids with collectCheckedTagIds and posts them from deleteCheckedTags, while
 * onCheckCountChanged keeps the delete button in step with the adapter's check count.
 */
package com.linecorp.linesticker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.android.volley.NetworkError;
import com.android.volley.ResultCodeError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.linecorp.linesticker.BaseActivity;
import com.linecorp.linesticker.R;
import com.linecorp.linesticker.adapter.MyTagEditAdapter;
import com.linecorp.linesticker.adapter.OnTagCheckChangedListener;
import com.linecorp.linesticker.form.MyTagForm;
import com.linecorp.linesticker.form.MyTagRequestForm;
import com.linecorp.linesticker.jsonmodel.MyTagJsonModel;
import com.linecorp.linesticker.jsonmodel.TagDeleteJsonModel;
import com.linecorp.linesticker.model.MyTagItemModel;
import com.linecorp.linesticker.model.MyTagsTagModel;
import com.linecorp.linesticker.model.TagDeleteForm;
import com.linecorp.linesticker.model.TagDeleteRequestForm;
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

/**
 * タグ編集画面
 */
public class MyTagListEditActivity extends BaseActivity
        implements View.OnClickListener, OnTagCheckChangedListener, OnRefreshListener,
        OnLoadMoreListener {

    // 一番初めに取得するタイムスタンプ (MEMO : これはTimeStampを指定しない場合の初期値)
    final String defaultTimeStamp = "-1";
    // 次ロードするためのタイムスタンプ
    String nextTimeStamp = defaultTimeStamp;
    // ロードモード
    private static int loadMode = 0;
    /**
     * User id read from the launching intent in initViews and sent with each tag list request; it
     * stays null when there is no intent or no such extra.
     */
    private String suid;

    // 初回ロードフラグ
    private boolean firstLoad = true;
    // ロード待ちフラグ
    boolean reloadPending = false;

    /**
     * IDリスト
     */
    private List<String> tagIds;

    /**
     * データリスト
     */
    private List<MyTagItemModel> tags;
    private MyTagEditAdapter adapter;
    private Gson gson;

    private Button retryButton;

    View outTimeView;

    private Button deleteButton;
    PullToRefreshView refreshView;
    private ListView listView;
    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_my_tag_list_edit);
        initViews();
    }

    /**
     * エラーハンドル
     *
     * @param volleyError
     */
    void onRequestError(VolleyError volleyError) {
        // loadMode is static, so this reads the value shared by every instance of the activity.
        // Only modes 0 and 1 close a running indicator; in mode 2 neither finishRefresh nor
        // cancelLoadMore runs here.
        switch (loadMode) {
            case 0:
                refreshView.finishRefresh();
                break;
            case 1:
                refreshView.cancelLoadMore();
                break;
        }
        // Server result-code errors and every other Volley error go to AppUtils.showVolleyError;
        // only network and timeout failures take the middle branch.
        if (volleyError instanceof ResultCodeError) {
            ResultCodeError serverError = (ResultCodeError) volleyError;
            AppUtils.showVolleyError(MyTagListEditActivity.this, volleyError);
        } else if (volleyError instanceof NetworkError || volleyError instanceof TimeoutError) {
            // The out-of-area view replaces the list only for a full load (mode 0), so an appended
            // page that fails leaves the rows already shown in place.
            if (loadMode == 0) {
                AppUtils.setVisibilityAll(true, outTimeView);
                AppUtils.setVisibilityAll(false, refreshView);
            }
        } else {
            AppUtils.showVolleyError(MyTagListEditActivity.this, volleyError);
        }
    }

    /**
     * 自分タグ設定
     *
     * @param data
     */
    void showTags(List<MyTagItemModel> data) {
        // A nextTimeStamp still at "-1" means there is no further page, so footer loading is
        // turned off; any other value turns it on.
        if (nextTimeStamp.equals(defaultTimeStamp)) {
            refreshView.setLoadMoreEnable(false);
        } else {
            refreshView.setLoadMoreEnable(true);
        }
        // Mode 0 replaces the rows, so 20 old rows and 5 new ones give 5; mode 1 appends, giving
        // 25. A result arriving in mode 2 changes neither the rows nor the indicators.
        switch (loadMode) {
            case 0:
                tags.clear();
                tags.addAll(data);
                adapter.notifyDataSetChanged();
                refreshView.finishRefresh();
                break;
            case 1:
                tags.addAll(data);
                adapter.notifyDataSetChanged();
                refreshView.cancelLoadMore();
                break;
        }
    }

    /**
     * 初期化
     */
    private void initViews() {
        // The lists and Gson are created before the adapter and the requests use them.
        tags = new ArrayList<MyTagItemModel>();
        gson = new GsonBuilder().create();
        tagIds = new ArrayList<String>();
        Intent intent = getIntent();
        if (intent != null) {
            suid = intent.getStringExtra(IntentKeys.SUID);
        }
        deleteButton = (Button) findViewById(R.id.layout_my_tag_list_edit_delete);
        refreshView = (PullToRefreshView) findViewById(R.id.layout_my_tag_list_edit_ptrfv);
        listView = (ListView) findViewById(R.id.layout_my_tag_list_edit_lst);
        titleView = (TextView) findViewById(R.id.layout_my_tag_list_edit_title);
        outTimeView = findViewById(R.id.out_time);
        retryButton = (Button) findViewById(R.id.operation_retry_btn);
        // The adapter is given the tags list that showTags later fills, so notifyDataSetChanged is
        // enough to redraw it.
        adapter = new MyTagEditAdapter(this, imageLoader, tags);
        listView.setAdapter(adapter);
        deleteButton.setOnClickListener(this);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterLoadListener(this);
        adapter.setTagCheckListener(this);
        retryButton.setOnClickListener(this);
        // 初回読み込み
        refreshView.beginRefresh();
    }

    /**
     * リセット
     */
    private void resetPaging() {
        // Returns paging to the first page: "-1" as the timestamp and mode 0, so the next result
        // replaces the list.
        nextTimeStamp = defaultTimeStamp;
        loadMode = 0;
    }

    /**
     * もっと読み込むモード
     */
    private void setLoadMoreMode() {
        loadMode = 1;
    }

    /**
     * リクエスト文送信
     */
    private void requestTags() {
        // Sends whatever nextTimeStamp holds when called, so the page fetched depends on
        // resetPaging having run or not.
        String url = ApiUrls.MY_TAG_LIST;
        MyTagForm form = new MyTagForm();
        MyTagRequestForm request = new MyTagRequestForm();
        form.setNextTimeStamp(nextTimeStamp);
        form.setSuid(suid);
        // The device's default time zone id, for example Asia/Tokyo, goes into the form as text.
        TimeZone timeZone = TimeZone.getDefault();
        String timeZoneString = timeZone.getID();
        form.setTimezone(timeZoneString);
        request.setRequest(form);
        // メソッド 1 = POST
        EncryptedGsonRequest<MyTagJsonModel> requestTask =
                new EncryptedGsonRequest<MyTagJsonModel>(Method.POST, url, gson.toJson
                        (request), MyTagJsonModel.class, new MyTagListResponseListener
                        (MyTagListEditActivity.this), new MyTagListErrorListener
                        (MyTagListEditActivity.this));
        // The request runs asynchronously; results come back through MyTagListResponseListener and
        // MyTagListErrorListener, each holding this activity.
        RequestManager.addToRequestQueue(requestTask);
    }

    /**
     * TAG IDリスト設定
     */
    final void collectCheckedTagIds() {
        // Cleared first so repeated calls don't pile up ids. Null items, unchecked items and items
        // without a tag are skipped, so three checked rows where one has no tag yield two ids.
        tagIds.clear();
        for (MyTagItemModel item : tags)
        {
            if (item != null && item.isCheck())
            {
                MyTagsTagModel tag = item.getTag();
                if (tag != null) {
                    tagIds.add(tag.getId());
                }
            }
        }
    }

    /**
     * Sends whatever tagIds holds at call time, so collectCheckedTagIds has to run first for the
     * checks on screen to be used; an empty list is sent as an empty array. The progress dialog is
     * shown before the request is queued.
     */
    final void deleteCheckedTags()
    {
        showDefaultProgressDialog();
        String url = ApiUrls.TAG_DELETE;
        TagDeleteForm form = new TagDeleteForm();
        TagDeleteRequestForm request = new TagDeleteRequestForm();
        String[] ids = new String[tagIds.size()];
        tagIds.toArray(ids);
        form.setTagIds(ids);
        request.setRequest(form);
        // メソッド 1 = POST
        EncryptedGsonRequest<TagDeleteJsonModel> requestTask =
                new EncryptedGsonRequest<TagDeleteJsonModel>(Method.POST, url, gson
                        .toJson(request), TagDeleteJsonModel.class, new TagDeleteSuccessListener
                        (MyTagListEditActivity.this), new TagDeleteErrorListener
                        (MyTagListEditActivity.this));
        RequestManager.addToRequestQueue(requestTask);
    }

    /**
     * MyTagEditAdapter
     * チェック数が変わったら削除ボタンのテキストを更新
     *
     * @param count
     */
    @Override
    public void onCheckCountChanged(int count) {
        // With count 0 the button shows the plain title and is disabled; with count 3 it shows the
        // title followed by "(3)" and is enabled.
        deleteButton.setText(count == 0 ?
                getResources().getString(R.string.MYPAGE_EDIT_DELETE_BUTTON_TITLE_MADE) :
                new StringBuilder(getResources().getString(R.string.MYPAGE_EDIT_DELETE_BUTTON_TITLE_MADE)).append
                        ("(").append(String.valueOf(count)).append(")").toString());
        deleteButton.setEnabled(count == 0 ? false : true);
    }

    @Override
    public void onRefresh(PullToRefreshView view) {
        // This callback switches to append mode (1) and asks for the page at nextTimeStamp without
        // resetting it.
        setLoadMoreMode();
        requestTags();
    }

    @Override
    public void onLoadMore(PullToRefreshView view) {
        // The first call, or one flagged by reloadPending, clears both flags, reloads from the
        // first page, zeroes the check count in both adapter and button, and turns off
        // pull-to-refresh. Otherwise only a call in retry mode 2 reloads; calls in modes 0 and 1
        // do nothing.
        if (firstLoad || reloadPending) {
            firstLoad = false;
            reloadPending = false;
            resetPaging();
            // API送信
            requestTags();
            adapter.setCheckCount(0);
            onCheckCountChanged(0);
            refreshView.setPullRefreshEnable(false);
        } else {
            // リトライ時のみ再読み込み
            if (loadMode == 2) {
                resetPaging();
                requestTags();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // リトライ
            case R.id.operation_retry_btn:
                // Mode 2 marks the retry that onLoadMore waits for, and beginRefresh then drives
                // the reload through the view.
                loadMode = 2;
                refreshView.beginRefresh();
                break;
            case R.id.layout_my_tag_list_edit_delete:
            {
                // Deletion waits for the dialog: the delete and cancel choices go to
                // MyTagListSaveClickListener and MyTagListRefreshClickListener, each given this
                // activity.
                String title = getResources().getString(R.string.MYPAGE_EDIT_DELETE_ALERT_MSG_MADE);
                showDualButtonDialog(title, getResources().getString(R.string.COMMON_DELETE), new MyTagListSaveClickListener(this),
                        getResources().getString(R.string.COMMON_CANCEL), new MyTagListRefreshClickListener(this));

            }
            default:
                break;
        }
    }

}
