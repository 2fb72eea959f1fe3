/*
 * Shows, in a dialog-style activity, a tag's owner followed by the users who marked the tag good,
 * and opens a user's page when a row is tapped. createIntent packs the tag id and owner details
 * into extras that onCreate reads back. initViews then builds the list with an owner row first and
 * starts loading. requestUsers sends a GET with the tag id and nextTimeStamp, and its listener
 * classes deliver results to showUsers or onRequestError. A static loadMode decides whether a
 * result replaces the list (0) or is appended to it (1).
 */
package com.linecorp.linesticker.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.android.volley.NetworkError;
import com.android.volley.ResultCodeError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.linecorp.linesticker.DialogActivity;
import com.linecorp.linesticker.R;
import com.linecorp.linesticker.adapter.GoodUsersAdapter;
import com.linecorp.linesticker.jsonmodel.GoodUsersJsonModel;
import com.linecorp.linesticker.model.GoodUserModel;
import com.linecorp.linesticker.model.GoodUsersItemModel;
import com.linecorp.linesticker.network.EncryptedGsonRequest;
import com.linecorp.linesticker.network.RequestManager;
import com.linecorp.linesticker.ui.OnLoadMoreListener;
import com.linecorp.linesticker.ui.OnRefreshListener;
import com.linecorp.linesticker.ui.PullToRefreshView;
import com.linecorp.linesticker.util.ApiUrls;
import com.linecorp.linesticker.util.AppUtils;
import com.linecorp.linesticker.util.IntentKeys;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PraiseListActivity extends DialogActivity
        implements View.OnClickListener, AdapterView.OnItemClickListener, OnRefreshListener, OnLoadMoreListener {
    // ロードモード
    private static int loadMode = 0;
    // 次ロードするためのタイムスタンプ
    String nextTimeStamp = "-1";
    /**
     * Tag and owner fields come from the intent extras in onCreate and feed requestUsers and
     * createOwnerItem; each is null when its extra is missing.
     */
    private String tagId;
    private String ownerAvatar;
    private String ownerName;
    private String ownerCreateDate;
    private String ownerSuid;

    /**
     * データリスト
     */
    private List<GoodUsersItemModel> users;
    private GoodUsersAdapter adapter;

    int count = 0;
    TextView countView;
    PullToRefreshView refreshView;
    private ListView listView;

    // 圏外表示
    View outTimeView;
    //　リトライボタン
    private Button retryButton;

    /**
     * Extras use plain string keys that onCreate must read back under the same names; ownerSuid is
     * stored under "suid".
     */
    public static Intent createIntent(Context context, String tagId, String ownerAvatar, String ownerName, String ownerCreateDate, String ownerSuid, int count) {
        Intent intent = new Intent();
        intent.setClass(context, PraiseListActivity.class);
        intent.putExtra("tagId", tagId);
        intent.putExtra("ownerAvatar", ownerAvatar);
        intent.putExtra("ownerName", ownerName);
        intent.putExtra("ownerCreateDate", ownerCreateDate);
        intent.putExtra("suid", ownerSuid);
        intent.putExtra("count", count);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_tag_user_pop);
        Intent intent = getIntent();
        // initViews runs only when an intent is present, so without one no views, list or adapter
        // are set up.
        if (intent != null) {
            tagId = intent.getStringExtra("tagId");
            ownerAvatar = intent.getStringExtra("ownerAvatar");
            ownerName = intent.getStringExtra("ownerName");
            ownerCreateDate = intent.getStringExtra("ownerCreateDate");
            ownerSuid = intent.getStringExtra("suid");
            initViews();
        }
    }

    /**
     * エラーハンドル
     *
     * @param volleyError
     */
    void onRequestError(VolleyError volleyError) {
        // loadMode is static and shared by every instance of the activity; only modes 0 and 1
        // close a running indicator.
        switch (loadMode) {
            case 0:
                refreshView.finishRefresh();
                break;
            case 1:
                refreshView.cancelLoadMore();
                break;
        }
        if (volleyError instanceof ResultCodeError) {
            ResultCodeError serverError = (ResultCodeError) volleyError;
            AppUtils.showVolleyError(PraiseListActivity.this, volleyError);
        } else if (volleyError instanceof NetworkError || volleyError instanceof TimeoutError) {
            // The out-of-area view replaces the list only for a full load (mode 0); a failed
            // append leaves the current rows visible.
            if (loadMode == 0) {
                AppUtils.setVisibilityAll(true, outTimeView);
                AppUtils.setVisibilityAll(false, refreshView);
            }
        } else {
            AppUtils.showVolleyError(PraiseListActivity.this, volleyError);
        }
    }

    /**
     * GOOD表示
     *
     * @param data
     */
    void showUsers(List<GoodUsersItemModel> data) {
        // A timestamp of "-1" turns footer loading off; any other value turns it on.
        if (nextTimeStamp.equals("-1")) {
            refreshView.setLoadMoreEnable(false);
        } else {
            refreshView.setLoadMoreEnable(true);
        }
        // A full load (mode 0) rebuilds the list with a fresh owner row first, so 10 returned
        // users give 11 rows. An append (mode 1) adds after the existing rows with no new owner
        // row.
        switch (loadMode) {
            case 0:
                users.clear();
                users.add(createOwnerItem());
                users.addAll(data);
                adapter.notifyDataSetChanged();
                refreshView.finishRefresh();
                break;
            case 1:
                users.addAll(data);
                adapter.notifyDataSetChanged();
                refreshView.cancelLoadMore();
                break;
        }
    }

    /**
     * 初期化
     */
    private void initViews() {
        users = new ArrayList<GoodUsersItemModel>();
        // The owner row is added before any request, so position 0 is the owner even before the
        // first result arrives.
        users.add(createOwnerItem());
        refreshView = (PullToRefreshView) findViewById(R.id.view_tag_user_pop_ptrfv);
        listView = (ListView) findViewById(R.id.view_tag_user_pop_lst);
        countView = (TextView) findViewById(R.id.view_tag_user_pop_count);
        outTimeView = findViewById(R.id.out_time);
        retryButton = (Button) findViewById(R.id.operation_retry_btn);
        // The adapter is given the users list that showUsers later changes, so
        // notifyDataSetChanged redraws it.
        adapter = new GoodUsersAdapter(this, users, imageLoader);
        listView.setAdapter(adapter);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterLoadListener(this);
        listView.setOnItemClickListener(this);
        retryButton.setOnClickListener(this);
        // 初回読み込み
        refreshView.beginRefresh();
    }

    /**
     * GOODユーザーリクエスト
     */
    private void requestUsers() {
        String url = ApiUrls.GOOD_USER_LIST;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("tagId", tagId);
        params.put("nextTimeStamp", nextTimeStamp);
        // Both values travel as query parameters on the GET URL built by
        // AppUtils.appendQueryParams rather than in a request body.
        url = AppUtils.appendQueryParams(url, params);
        // メソッド 0 = GET
        EncryptedGsonRequest<GoodUsersJsonModel> requestTask =
                new EncryptedGsonRequest<GoodUsersJsonModel>(Method.GET, url,
                        GoodUsersJsonModel.class,
                        new PraiseListResponseListener(PraiseListActivity.this),
                        new PraiseListErrorListener(PraiseListActivity.this));
        RequestManager.addToRequestQueue(requestTask);
    }

    /**
     * リセット
     */
    private void resetPaging() {
        // Returns paging to the first page: "-1" as the timestamp and mode 0, so the next result
        // replaces the list.
        nextTimeStamp = "-1";
        loadMode = 0;
    }

    /**
     * もっと読み込むモード
     */
    private void setLoadMoreMode() {
        loadMode = 1;
    }

    /**
     * ユーザー情報作成
     *
     * @return
     */
    private GoodUsersItemModel createOwnerItem() {
        // Builds the owner row from the intent's fields and flags it as the owner; a new item is
        // made on each call, so each full load gets its own.
        GoodUsersItemModel item = new GoodUsersItemModel();
        GoodUserModel user = new GoodUserModel();
        user.setName(ownerName);
        user.setSuid(ownerSuid);
        user.setUrl(ownerAvatar);
        item.setUser(user);
        item.setOwner(true);
        item.setCreateTime(ownerCreateDate);
        return item;
    }

    @Override
    public void onRefresh(PullToRefreshView view) {
        // This callback appends: it keeps nextTimeStamp and asks for the following page in mode 1.
        setLoadMoreMode();
        requestUsers();
    }

    @Override
    public void onLoadMore(PullToRefreshView view) {
        // This callback always restarts from the first page, so its result replaces the list.
        resetPaging();
        requestUsers();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // リトライ
            case R.id.operation_retry_btn:
                // Retry leaves loadMode as it is and only calls beginRefresh.
                refreshView.beginRefresh();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes users directly, so row 0 opens the owner's page and row 1 the first
        // good user; rows with a null item or a null user are ignored.
        GoodUsersItemModel item = users.get(position);
        if (item != null) {
            GoodUserModel user = item.getUser();
            if (user != null) {
                Intent intent = new Intent();
                // The user's suid, name and avatar url are passed to MyPageActivity under the
                // IntentKeys constants.
                intent.putExtra(IntentKeys.SUID, user.getSuid());
                intent.putExtra(IntentKeys.ID_OR_NAME, user.getName());
                intent.putExtra(IntentKeys.TEXT_OR_URL, user.getUrl());
                intent.setClass(this, MyPageActivity.class);
                startActivity(intent);
            }
        }
    }

}
