/*
 * Shows the tags attached to one sticker, which is identified by the extras that createIntent
 * writes. Each request is sent through RequestManager with an OtherTagListResponseListener and an
 * OtherTagListErrorListener. Those listeners report back through showTags or onRequestError. Both
 * of those read the shared loadMode to decide whether the returned tags replace or extend the tags
 * list, which the adapter displays directly. A praise click updates its count text right away and
 * then posts an add or delete request for that one tag. Tapping a row opens TagDetailActivity for
 * its tag.
 */
package com.linecorp.linesticker.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.android.volley.NetworkError;
import com.android.volley.ResultCodeError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.NetworkImageView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.linecorp.linesticker.DialogActivity;
import com.linecorp.linesticker.R;
import com.linecorp.linesticker.adapter.OtherTagListAdapter;
import com.linecorp.linesticker.adapter.PraiseClickCallback;
import com.linecorp.linesticker.form.GoodAddDeleteForm;
import com.linecorp.linesticker.form.GoodAddDeleteRequestForm;
import com.linecorp.linesticker.jsonmodel.GoodAddDeleteJsonModel;
import com.linecorp.linesticker.jsonmodel.TagListJsonModel;
import com.linecorp.linesticker.model.TagTagModel;
import com.linecorp.linesticker.model.TagsItemModel;
import com.linecorp.linesticker.network.EncryptedGsonRequest;
import com.linecorp.linesticker.network.RequestManager;
import com.linecorp.linesticker.ui.OnLoadMoreListener;
import com.linecorp.linesticker.ui.OnRefreshListener;
import com.linecorp.linesticker.ui.PullToRefreshView;
import com.linecorp.linesticker.util.ApiUrls;
import com.linecorp.linesticker.util.AppUtils;
import com.linecorp.linesticker.util.IntentKeys;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 他タグ画面
 */
public class OtherTagListActivity extends DialogActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, PraiseClickCallback, OnRefreshListener, OnLoadMoreListener {
    /**
     * Read in onCreate from the "stickerId" and "titleUrl" extras, so these keys must stay in step
     * with createIntent.
     */
    private String stickerId;
    private String titleUrl;

    // 次ページ
    private int otherNextPage = 0;
    // ロードモード
    private static int loadMode = 0;

    /**
     * データリスト
     */
    private List<TagsItemModel> tags;
    /**
     * Built over the same tags list instance, so showTags only edits that list and calls
     * notifyDataSetChanged; replacing the list object would leave the adapter showing the old one.
     */
    private OtherTagListAdapter adapter;

    private Gson gson;

    /**
     * インテント作成
     *
     * @param context
     * @param stickerId
     * @param titleUrl
     * @return
     */
    public static Intent createIntent(Context context, String stickerId, String titleUrl) {
        // The extra keys here are the ones onCreate reads back; renaming one on only one side
        // leaves that field null.
        Intent intent = new Intent(context, OtherTagListActivity.class);
        intent.putExtra("stickerId", stickerId);
        intent.putExtra("titleUrl", titleUrl);
        return intent;
    }

    private ListView listView;
    private PullToRefreshView refreshView;
    private NetworkImageView stickerImage;
    private View noDataView;
    private View outTimeView;
    private Button retryButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_other_tag_pop);
        Intent intent = getIntent();
        // Gson, the extras and every view are set up only inside this check, so with no intent the
        // fields stay null and nothing loads.
        if (intent != null) {
            gson = new GsonBuilder().create();
            stickerId = intent.getStringExtra("stickerId");
            titleUrl = intent.getStringExtra("titleUrl");
            initViews();
        }
    }

    /**
     * TAGリクエスト
     */
    private void requestOtherTags(int pageMode, int page) {
        // The sticker image is reloaded from titleUrl on every page request, not only in
        // initViews.
        AppUtils.loadNetworkImage(imageLoader, stickerImage, titleUrl);
        String url = ApiUrls.STICKER_TAG_LIST;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("stickerId", stickerId);
        params.put("nextPage", page);
        params.put("type", pageMode);
        // The query carries stickerId, the page number and the type; onRefresh sends type 1 with
        // otherNextPage, and onLoadMore sends type 0 with page 0.
        url = AppUtils.appendQueryParams(url, params);
        // メソッド 0 = GET
        EncryptedGsonRequest<TagListJsonModel> requestTask =
                new EncryptedGsonRequest<TagListJsonModel>(Method.GET, url,
                        TagListJsonModel.class,
                        new OtherTagListResponseListener(this),
                        new OtherTagListErrorListener(this));
        RequestManager.addToRequestQueue(requestTask);
    }

    /**
     * エラーハンドル
     *
     * @param volleyError
     */
    void onRequestError(VolleyError volleyError) {
        // The refresh view's spinner is stopped according to the mode that was set before the
        // request: mode 0 ends the header refresh and mode 1 cancels the footer load.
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
            AppUtils.showVolleyError(OtherTagListActivity.this, volleyError);
        } else if (volleyError instanceof NetworkError || volleyError instanceof TimeoutError) {
            // The out-of-time view with its retry button replaces the list and the empty view only
            // for a mode 0 failure; in mode 1 the current list stays on screen with no message.
            if (loadMode == 0) {
                AppUtils.setVisibilityAll(true, outTimeView);
                AppUtils.setVisibilityAll(false, refreshView, noDataView);
            }
        } else {
            AppUtils.showVolleyError(OtherTagListActivity.this, volleyError);
        }
    }

    /**
     * 他タグ設定
     *
     * @param data
     */
    void showTags(TagListJsonModel data) {
        // Either array is missing when the server has no tags of that kind; it then adds nothing.
        TagsItemModel[] myTags = data.getMyTags() != null ? data.getMyTags() : new TagsItemModel[0];
        TagsItemModel[] otherTags = data.getOtherTags() != null ? data.getOtherTags() : new TagsItemModel[0];
        // The list is shown if either array has at least one entry; when both are empty, the
        // no-data view is shown instead, and either way the out-of-time view is hidden.
        showContent(myTags.length > 0 || otherTags.length > 0);
        switch (loadMode) {
            case 0:
                // Mode 0 clears the list before adding; mode 1 appends. In both modes this
                // account's tags come before the others, so an appended page puts its own tags
                // after the earlier rows.
                tags.clear();
                tags.addAll(Arrays.asList(myTags));
                tags.addAll(Arrays.asList(otherTags));
                adapter.notifyDataSetChanged();
                refreshView.finishRefresh();
                break;
            case 1:
                tags.addAll(Arrays.asList(myTags));
                tags.addAll(Arrays.asList(otherTags));
                adapter.notifyDataSetChanged();
                refreshView.cancelLoadMore();
                break;
        }
        // Any value of zero or more enables the footer load; a negative value such as -1 disables
        // it. The stored value becomes the page that the next onRefresh sends.
        otherNextPage = data.getOtherNextPage();
        if (otherNextPage >= 0) {
            refreshView.setLoadMoreEnable(true);
        } else {
            refreshView.setLoadMoreEnable(false);
        }
    }

    /**
     * GOODのリクエスト
     *
     * @param view
     * @param textView
     * @param good
     * @param item
     */
    private void requestGoodChange(View view, TextView textView, boolean good, TagsItemModel item) {
        // Only the tapped tag's id is sent, as a one-element array inside the request form, which
        // Gson serialises into the POST body.
        String url = good ? ApiUrls.GOOD_ADD : ApiUrls.GOOD_DELETE;
        String[] tagIds = new String[] {
                item.getTag().getId()
        };
        GoodAddDeleteForm form = new GoodAddDeleteForm();
        GoodAddDeleteRequestForm request = new GoodAddDeleteRequestForm();
        request.setTagIds(tagIds);
        form.setRequest(request);
        // メソッド 1 = POST
        EncryptedGsonRequest<GoodAddDeleteJsonModel> requestTask =
                new EncryptedGsonRequest<GoodAddDeleteJsonModel>(Method.POST, url, gson
                        .toJson(form), GoodAddDeleteJsonModel.class, new TagGoodSuccessListener
                        (OtherTagListActivity.this, view, item, good), new TagGoodErrorListener
                        (OtherTagListActivity.this, view, textView, item, good));
        RequestManager.addToRequestQueue(requestTask);
    }

    /**
     * リスト表示有無
     *
     * @param isShowList
     */
    private void showContent(boolean isShowList) {
        AppUtils.setVisibilityAll(isShowList, refreshView);
        AppUtils.setVisibilityAll(!isShowList, noDataView);
        AppUtils.setVisibilityAll(false, outTimeView);
    }

    /**
     * 初期化
     */
    private void initViews() {
        // Created before the adapter because the adapter is built over this same list.
        tags = new ArrayList<TagsItemModel>();
        refreshView = (PullToRefreshView) findViewById(R.id.view_other_tag_pop_ptrfv);
        listView = (ListView) findViewById(R.id.view_other_tag_pop_lst);
        stickerImage = (NetworkImageView) findViewById(R.id.item_other_tag_sticker);
        noDataView = findViewById(R.id.no_data);
        outTimeView = findViewById(R.id.out_time);
        retryButton = (Button) findViewById(R.id.operation_retry_btn);
        // A non-selectable 10dp spacer header. Because it takes position 0, onItemClick reads
        // items from parent.getAdapter(), whose positions include the header.
        View view = new View(this);
        view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AppUtils.dpToPx(this, 10.0F)));
        listView.addHeaderView(view, null, false);
        adapter = new OtherTagListAdapter(this, tags, imageLoader);
        listView.setAdapter(adapter);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterLoadListener(this);
        refreshView.setHeaderBgColor(Color.parseColor(getResources().getString(R.color.white)));
        refreshView.setFooterBgColor(Color.parseColor(getResources().getString(R.color.white)));
        // The footer stays off until showTags gets a non-negative next page.
        refreshView.setLoadMoreEnable(false);
        listView.setOnItemClickListener(this);
        adapter.setOnPraiseListener(this);
        retryButton.setOnClickListener(this);
        AppUtils.loadNetworkImage(imageLoader, stickerImage, titleUrl);
        // 初回読み込み
        refreshView.beginRefresh();
    }

    /**
     * リセット
     */
    private void resetPaging() {
        // loadMode is static, so this value is shared by every instance of this activity in the
        // process.
        loadMode = 0;
    }

    /**
     * もっと読み込むモード
     */
    private void setLoadMoreMode() {
        loadMode = 1;
    }

    @Override
    public void onPraiseClicked(View view, TextView textView, boolean good, TagsItemModel item) {
        // The count text changes before the server answers. For goodNum 5, a good click shows "6"
        // and an ungood click shows "4". The item's stored goodNum is not changed here.
        if (good) {
            AppUtils.playGoodScaleAnimation(this, view);
        }
        int goodNum = item.getTag().getGoodNum();
        String numString;
        if (good) {
            numString = String.valueOf(goodNum + 1);
        } else {
            numString = String.valueOf(goodNum - 1);
        }
        textView.setText(numString);
        // リクエスト
        requestGoodChange(view, textView, good, item);
    }

    @Override
    public void onRefresh(PullToRefreshView view) {
        // The mode is set before the request is sent because the listeners call showTags or
        // onRequestError, which read loadMode.
        setLoadMoreMode();
        requestOtherTags(1, otherNextPage);
    }

    @Override
    public void onLoadMore(PullToRefreshView view) {
        resetPaging();
        requestOtherTags(0, 0);
    }

    @Override
    public void onClick(View v) {
        // The retry button is the only view registered with this listener in initViews.
        switch (v.getId()) {
            // リトライ
            case R.id.operation_retry_btn:
                refreshView.beginRefresh();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Adapter adapter = parent.getAdapter();
        // Rows are assumed to hold TagsItemModel objects. Rows whose tag is null open nothing.
        TagsItemModel item = (TagsItemModel) adapter.getItem(position);
        TagTagModel tag = item.getTag();
        if (tag != null) {
            Intent intent = new Intent();
            intent.putExtra(IntentKeys.ID_OR_NAME, tag.getId());
            intent.putExtra(IntentKeys.TEXT_OR_URL, tag.getText());
            intent.putExtra(IntentKeys.TITLE_URL, titleUrl);
            intent.putExtra(IntentKeys.FROM_OTHER_TAGS, true);
            intent.setClass(this, TagDetailActivity.class);
            startActivity(intent);
        }
    }

}
