/*
 * Runs a paged sticker search and shows the results in a grid, appending each page to one list.
 * search resets the list and requests page 0 with a progress dialog; footer load-more calls
 * onRefresh, which asks for currentPage + 1 without the dialog. Each request is an encrypted POST
 * whose listeners get this fragment, the progress flag and an optional callback, with the page
 * also going to the success listener. handleResult merges a page and switches between the grid,
 * no-result and network-error views.
 */
package com.linecorp.linesticker.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.linecorp.linesticker.BaseFragment;
import com.linecorp.linesticker.R;
import com.linecorp.linesticker.form.SearchForm;
import com.linecorp.linesticker.jsonmodel.SearchResultJsonModel;
import com.linecorp.linesticker.model.StickerModel;
import com.linecorp.linesticker.network.EncryptedGsonRequest;
import com.linecorp.linesticker.network.RequestManager;
import com.linecorp.linesticker.ui.DialogHelper;
import com.linecorp.linesticker.ui.OnRefreshListener;
import com.linecorp.linesticker.ui.PullToRefreshView;
import com.linecorp.linesticker.util.ApiUrls;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchResultFragment extends BaseFragment implements OnRefreshListener {

  private View                rootView;
  /**
   * Package-visible, like currentPage and stickers, so classes in this package that are given the
   * fragment can reach them.
   */
  PullToRefreshView           pullToRefreshView = null;
  private GridView            resultGridView;
  private View                noResultContainer;
  private View                networkErrorView;
  private Button              retryButton;
  private BaseAdapter         resultAdapter;
  private String              query;
  /**
   * The last page that returned stickers. Only handleResult advances it, so a failed or empty page
   * is requested again on the next load-more.
   */
  int                         currentPage;
  private Dialog            loadingDialog;
  /**
   * Stays null until the first non-empty page; it and resultAdapter are created together, and
   * search relies on that when it clears both.
   */
  List<StickerModel>          stickers          = null;

  private void initViews() {

    // pull-to-refresh view.
    pullToRefreshView = (PullToRefreshView) rootView
        .findViewById(R.id.fragment_search_result_container);

    // Pull-down refresh is off; only the footer load-more listener is set, and handleResult turns
    // load-more on or off per page.
    pullToRefreshView.setPullRefreshEnable(false);
    pullToRefreshView.setOnFooterLoadListener(this);

    // result container.
    resultGridView = (GridView) rootView.findViewById(R.id.fragment_search_result_gridview);
    resultGridView.setOnItemClickListener(new SearchResultItemClickListener(this));

    // no result (empty) & network error container view.
    noResultContainer = rootView.findViewById(R.id.fragment_search_noresult_container);
    networkErrorView = rootView.findViewById(R.id.fragment_search_network_error_view);
    retryButton = (Button) rootView.findViewById(R.id.operation_retry_btn);
    retryButton.setOnClickListener(new SearchResultRetryListener(this));
  }

  final void showNetworkError() {
    pullToRefreshView.setVisibility(View.GONE);
    noResultContainer.setVisibility(View.GONE);
    networkErrorView.setVisibility(View.VISIBLE);
  }

  private void showNoResult() {
    pullToRefreshView.setVisibility(View.GONE);
    noResultContainer.setVisibility(View.VISIBLE);
    networkErrorView.setVisibility(View.GONE);
  }

  private void showResults() {
    pullToRefreshView.setVisibility(View.VISIBLE);
    noResultContainer.setVisibility(View.GONE);
    networkErrorView.setVisibility(View.GONE);
  }

  private void showLoading() {
    if (loadingDialog == null) {
      loadingDialog = DialogHelper.createProgressDialog(getActivity());
    }
    if (!loadingDialog.isShowing()) {
      loadingDialog.show();
    }
  }

  final void dismissLoading() {
    // Only a dialog that is showing is dismissed and cleared, so the next showLoading creates a
    // new one.
    if (null != loadingDialog && loadingDialog.isShowing()) {
      loadingDialog.dismiss();
      loadingDialog = null;
    }
  }

  /**
   * Always shows the progress dialog; cb may be null, as search passes it.
   */
  void requestPage(int page, Runnable cb) {
    requestSearchPage(page, true, cb);
  }

  private void requestSearchPage(int page, boolean showProgress, Runnable cb) {
    // Nothing is queued once the activity is finishing.
    if (getActivity().isFinishing()) {
      return;
    }

    Gson gson = new GsonBuilder().create();
    String formJson = gson.toJson(buildForm(page));
    EncryptedGsonRequest<SearchResultJsonModel> request = new EncryptedGsonRequest<SearchResultJsonModel>(
        Method.POST, ApiUrls.SEARCH_URL, formJson, SearchResultJsonModel.class,
        new SearchResultSuccessListener(this, showProgress, cb, page),
        new SearchResultErrorListener(this, showProgress, cb));
    request.setTag((Object) tag);
    RequestManager.addToRequestQueue(request);
    if (showProgress) {
      showLoading();
    }
  }

  void handleResult(SearchResultJsonModel jsonModel, int page) {
    List<StickerModel> stickersList = Arrays.asList(jsonModel.getStickers());

    // For a later page, an empty list only shows a server-error toast and leaves the grid and
    // currentPage untouched.
    if (stickersList.size() == 0) {
      // an empty first page means there are no results
      if (page == 0) {
        showNoResult();
      } else {
        Toast.makeText(getActivity(), R.string.COMMON_SERVER_ERROR, Toast.LENGTH_SHORT).show();
      }
    } else {
      // The next page comes as a string: "-1" turns load-more off and "2" keeps it on. A
      // non-numeric string makes parseInt throw NumberFormatException.
      int nextPage = Integer.parseInt(jsonModel.getNextPage());
      pullToRefreshView.setLoadMoreEnable((nextPage >= 0) ? true : false);

      if (null == stickers) {
        stickers = new ArrayList<>();
      }
      // Pages are appended, so after pages 0 and 1 of 20 stickers each the grid holds 40.
      stickers.addAll(stickersList);

      // show adapter.
      if (resultAdapter == null) {
        resultAdapter = new SearchResultAdapter(this);
        resultGridView.setAdapter(resultAdapter);
      } else {
        resultAdapter.notifyDataSetChanged();
      }

      showResults();

      currentPage = page;
    }
  }

  /**
   * The form carries the page number, and its nested request object carries the current query.
   */
  private SearchForm buildForm(int page) {
    SearchForm form = new SearchForm();

    form.setPage(page);
    form.getRequest().setQuery(query);

    return form;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.fragment_search_result, null);

      // init.
      initViews();
    }
    return rootView;
  }

  @Override
  public void onRefresh(PullToRefreshView view) {
    // Load-more asks for the page after the last successful one, without a dialog, and gives a
    // runnable built on this fragment as the callback.
    int nextPage = currentPage + 1;
    requestSearchPage(nextPage, false, new SearchResultRefreshRunnable(this));
  }

  public void search(String query) {
    // Old stickers are cleared first so they don't mix with the new query's results; resultAdapter
    // is non-null here because it is created with the first stickers list.
    if (null != stickers) {
      stickers.clear();
      resultAdapter.notifyDataSetChanged();
    }

    this.query = query;
    // A new search always starts from page 0.
    currentPage = 0;
    requestPage(currentPage, null);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

    if (rootView != null) {
      ((ViewGroup) rootView.getParent()).removeView(rootView);
    }

    dismissLoading();
  }
}
