/*
 * Shows the stickers of one category in a paged grid. initViews reads the CategoryModel from the
 * "data" extra, and onCreate then loads page 0 (currentPage starts at 0) behind a blocking
 * progress dialog. Each page request is an encrypted POST whose success and error listener objects
 * carry the page number, the blocking flag and an optional runnable. handlePageResult sets
 * load-more from nextId, replaces the list on page 0 or appends on later pages, and chooses the
 * view to show. showList, showNoData and showNetworkError each leave exactly one of the list,
 * no-data and network-error views visible.
 */
package com.linecorp.linesticker.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.linecorp.linesticker.BaseActivity;
import com.linecorp.linesticker.R;
import com.linecorp.linesticker.form.CategoryStickersForm;
import com.linecorp.linesticker.jsonmodel.CategoryStickerJsonModel;
import com.linecorp.linesticker.model.CategoryModel;
import com.linecorp.linesticker.model.CategoryStickerModel;
import com.linecorp.linesticker.network.EncryptedGsonRequest;
import com.linecorp.linesticker.network.RequestManager;
import com.linecorp.linesticker.ui.DialogHelper;
import com.linecorp.linesticker.ui.OnLoadMoreListener;
import com.linecorp.linesticker.ui.OnRefreshListener;
import com.linecorp.linesticker.ui.PullToRefreshView;
import com.linecorp.linesticker.util.ApiUrls;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CategorySearchResultActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    
    private String categoryId;
    private GridView gridView;
    private BaseAdapter adapter;
    private View noDataView;
    private View networkErrorView;
    private Button retryButton;
    private Dialog loadingDialog;
    private View backButton;
    private TextView titleView;
    
    int currentPage;
    List<CategoryStickerModel> stickers;
    PullToRefreshView pullToRefreshView;
    
    private CategoryStickersForm buildForm(int page) {
        CategoryStickersForm form = new CategoryStickersForm();
        form.setPage(String.valueOf(page));
        form.getRequest().setCategoryId(categoryId);
        return form;
    }
    
    /**
     * Always blocking, so the progress dialog is shown for these loads.
     */
    void loadPage(int page, Runnable loadFinishWorks) {
    	requestPage(page, true, loadFinishWorks);
    }
    
    /**
     * Returns early once the activity is finishing, so no request is queued and no dialog is shown
     * on a closing window. The isBlock flag decides both whether the dialog appears here and what
     * the listeners are given.
     */
    private void requestPage(int page, boolean isBlock, Runnable loadFinishWorks) {
        if (isFinishing()) {
            return;
        }
        String requestUrl = ApiUrls.CATEGORY_STICKERS;
        GsonBuilder gsonBuilder = new GsonBuilder();
        Gson gson = gsonBuilder.create();
        String requestJson = gson.toJson(buildForm(page));
        EncryptedGsonRequest<CategoryStickerJsonModel> request = new EncryptedGsonRequest<CategoryStickerJsonModel>(Method.POST,
                requestUrl,
                requestJson,
                CategoryStickerJsonModel.class,
                new CategorySearchSuccessListener(this, isBlock, loadFinishWorks, page),
                new CategorySearchErrorListener(this, isBlock, loadFinishWorks));
        // Tagged with the activity's request tag, so queue operations by that tag include this
        // request.
        request.setTag((Object) getRequestTag());
        RequestManager.addToRequestQueue(request);
        if (isBlock) {
            showLoading();
        }
    }
    
    void handlePageResult(CategoryStickerJsonModel jsonModel, int page) {
    	// A nextId of 0 or more means more pages exist; a negative value turns footer loading off.
    	if (jsonModel.getNextId() >= 0) {
    		pullToRefreshView.setLoadMoreEnable(true);
    	}
    	else {
    		pullToRefreshView.setLoadMoreEnable(false);
    	}
        List<CategoryStickerModel> list = Arrays.asList(jsonModel.getList());
        // An empty first page shows the no-data view. An empty later page only shows a toast and
        // keeps the current list and currentPage.
        if (list.size() == 0) {
            if (page == 0) {
                showNoData();
            }
            else {
                Toast.makeText(CategorySearchResultActivity.this, R.string.COMMON_SERVER_ERROR, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        appendStickers(list, page);
        updateAdapter();
        showList();
        
        // currentPage advances only after a non-empty page, so an empty or failed load leaves it
        // unchanged.
        currentPage = page;
    }
    
    private void appendStickers(List<CategoryStickerModel> list, int page) {
        // Page 0 starts a fresh list and drops older entries; later pages append. For example, 20
        // items on page 0 followed by 20 on page 1 give 40 items.
        if (stickers == null || page == 0) {
            stickers = new ArrayList<CategoryStickerModel>();
        }
        stickers.addAll(list);
    }
      
    private void initViews() {
        CategoryModel category = (CategoryModel) getIntent().getSerializableExtra("data");
        categoryId = category.getCategoryId();
        
        backButton = findViewById(R.id.category_search_result_back_btn);
		backButton.setOnClickListener(new CategorySearchResultBackListener(this));
		
		titleView = (TextView) findViewById(R.id.category_search_result_title_view);
		titleView.setText(category.getValue());
		
        pullToRefreshView = (PullToRefreshView) findViewById(R.id.category_search_result_plst_container);
        pullToRefreshView.setOnHeaderRefreshListener(this);
        pullToRefreshView.setOnFooterLoadListener(this);
        // Only footer loading is on at start; handlePageResult later decides it again from nextId.
        pullToRefreshView.setLoadMoreEnable(true);
        pullToRefreshView.setPullRefreshEnable(false);
        
        gridView = (GridView) findViewById(R.id.category_search_result_gridview);
        gridView.setOnItemClickListener(new CategorySearchResultItemClickListener(this));
        
        noDataView = findViewById(R.id.category_search_result_no_data_view);
        networkErrorView = findViewById(R.id.category_search_result_network_error_view);
        retryButton = (Button) findViewById(R.id.operation_retry_btn);
        retryButton.setOnClickListener(new CategorySearchResultRetryClickListener(this));
    }
    
    final void showNetworkError() {
        pullToRefreshView.setVisibility(View.GONE);
        noDataView.setVisibility(View.GONE);
        networkErrorView.setVisibility(View.VISIBLE);
    }
    
    private void showNoData() {
        pullToRefreshView.setVisibility(View.GONE);
        noDataView.setVisibility(View.VISIBLE);
        networkErrorView.setVisibility(View.GONE);
    }
    
    private void showList() {
        pullToRefreshView.setVisibility(View.VISIBLE);
        noDataView.setVisibility(View.GONE);
        networkErrorView.setVisibility(View.GONE);
    }
    
    /**
     * The first result creates the adapter, which is built from this activity, and attaches it;
     * later results only notify it that the data changed.
     */
    private void updateAdapter() {
        if (adapter == null) {
            adapter = new CategorySearchResultAdapter(this);
            gridView.setAdapter(adapter);
        }
        else {
            adapter.notifyDataSetChanged();
        }
    }
    
    /**
     * Reuses one dialog and shows it only if it is not already showing.
     */
    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = DialogHelper.createProgressDialog(this);
        }
        if (!loadingDialog.isShowing()) {
        	loadingDialog.show();
        }
    }
    
    /**
     * Clearing the field lets the next showLoading create a new dialog.
     */
    final void hideLoading() {
    	if (loadingDialog != null && loadingDialog.isShowing()) {
    		loadingDialog.dismiss();
    		loadingDialog = null;
    	}
    }

	@Override
	public void onRefresh(PullToRefreshView view) {
		// Asks for the page after currentPage without a dialog and passes a runnable built from
		// this activity.
		requestPage(currentPage + 1, false, new CategorySearchRefreshRunnable(this));
	}

	@Override
	public void onLoadMore(PullToRefreshView view) {
		
	}
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_category_search_result);
        initViews();
        loadPage(currentPage, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog that is still showing when the activity is destroyed.
        hideLoading();
    }
}
