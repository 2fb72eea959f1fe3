/*
 * Shows a category list fetched from the server in one encrypted POST and switches between the
 * list, an empty view and a network-error view. onCreateView inflates and wires the views once.
 * loadIfNeeded calls requestCategoryList, which queues the request and shows a progress dialog;
 * handleCategories takes the parsed response and binds an adapter built on this fragment. The
 * response listeners receive this fragment, and handleCategories, showNetworkError and
 * dismissLoading are package-visible so code in this package can call them. showTabbar and
 * hideTabbar answer the inner list's tab-bar callbacks by animating the main tab title with the
 * container.
 */
package com.linecorp.linesticker.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;

import com.android.volley.Request.Method;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.linecorp.linesticker.BaseFragment;
import com.linecorp.linesticker.R;
import com.linecorp.linesticker.form.SimpleForm;
import com.linecorp.linesticker.jsonmodel.CategoryListJsonModel;
import com.linecorp.linesticker.model.CategoryModel;
import com.linecorp.linesticker.network.EncryptedGsonRequest;
import com.linecorp.linesticker.network.RequestManager;
import com.linecorp.linesticker.ui.DialogHelper;
import com.linecorp.linesticker.ui.InnerListView;
import com.linecorp.linesticker.ui.ListTabbarListener;
import com.linecorp.linesticker.ui.PullToRefreshViewOffset;
import com.linecorp.linesticker.ui.RefreshAnimationHelper;
import com.linecorp.linesticker.util.ApiUrls;
import com.linecorp.linesticker.util.AppUtils;

import java.util.Arrays;
import java.util.List;

public class CategoryFragment extends BaseFragment implements ListTabbarListener {

  private View                    rootView;
  private PullToRefreshViewOffset pullToRefreshView;
  private InnerListView           categoryListView;
  private View                    noDataView;

  private View                    networkErrorView;
  private Button                  retryButton;
  private Dialog                loadingDialog;
  /**
   * Package-private, so classes in this package that are given the fragment can read it.
   */
  List<CategoryModel>             categories;
  /**
   * Set only after a non-empty category list arrives; an empty result or an error leaves it false,
   * so the next loadIfNeeded requests again.
   */
  private boolean                 loaded;

  private void initViews() {

    // pull-to-refresh view.
    pullToRefreshView = (PullToRefreshViewOffset) rootView
        .findViewById(R.id.fragment_category_plst_container);
    // Both pull-down refresh and load-more are off, so the container never starts paging; it only
    // takes part in the tab-bar animations below.
    pullToRefreshView.setPullRefreshEnable(false);
    pullToRefreshView.setLoadMoreEnable(false);

    // category list view.
    categoryListView = (InnerListView) rootView.findViewById(R.id.fragment_category_listview);
    // As a ListView header this spacer occupies position 0, so category rows start at position 1
    // in click callbacks.
    categoryListView.addHeaderView(createHeaderView());
    categoryListView.setOnItemClickListener(new CategoryItemClickListener(this));
    categoryListView.setOnTabbarVisibleChangeListener(this);

    // no data view & network error view & retryButton.
    noDataView = rootView.findViewById(R.id.fragment_category_no_data_view);
    networkErrorView = rootView.findViewById(R.id.fragment_category_network_error_view);
    retryButton = (Button) rootView.findViewById(R.id.operation_retry_btn);
    retryButton.setOnClickListener(new SearchKeywordsRetryListener(this));
  }

  /**
   * Builds a 92dp-high white spacer row that can be neither clicked nor focused.
   */
  private View createHeaderView() {
    View v = new View(getActivity());
    v.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
        AppUtils.dpToPx(getActivity(), 92.0F)));
    v.setClickable(false);
    v.setFocusable(false);
    v.setBackgroundColor(Color.WHITE);
    return v;
  }

  final void requestCategoryList() {

    // Once the activity is finishing, nothing is queued and no dialog is shown.
    if (getActivity().isFinishing()) {
      return;
    }

    String url = ApiUrls.CATEGORY_LIST;
    Gson gson = new GsonBuilder().create();
    // The request body is just Gson's serialization of a new, empty SimpleForm.
    SimpleForm form = buildForm();
    String formJson = gson.toJson(form);

    EncryptedGsonRequest<CategoryListJsonModel> request = new EncryptedGsonRequest<CategoryListJsonModel>(
        Method.POST, url, formJson, CategoryListJsonModel.class,
        new CategoryListSuccessListener(this), new CategoryListErrorListener(this));
    // Volley can find and cancel queued requests by this tag, which generateRequestTag builds from
    // "loadCategoryList".
    request.setTag((Object) generateRequestTag("loadCategoryList"));
    RequestManager.addToRequestQueue(request);

    // show progress.
    showLoading();
  }

  final void showNetworkError() {
    noDataView.setVisibility(View.GONE);
    networkErrorView.setVisibility(View.VISIBLE);
    pullToRefreshView.setVisibility(View.GONE);
  }

  /**
   * Looks up whatever fragment sits in the main content frame and casts it, so the tab-bar
   * animations need a MainTabFragment there.
   */
  private MainTabFragment getMainContent() {
    return ((MainTabFragment) getActivity().getSupportFragmentManager()
        .findFragmentById(R.id.layout_main_content_frame));
  }

  private void showNoData() {
    noDataView.setVisibility(View.VISIBLE);
    networkErrorView.setVisibility(View.GONE);
    pullToRefreshView.setVisibility(View.GONE);
  }

  private void showList() {
    noDataView.setVisibility(View.GONE);
    networkErrorView.setVisibility(View.GONE);
    pullToRefreshView.setVisibility(View.VISIBLE);
  }

  private SimpleForm buildForm() {
    SimpleForm form = new SimpleForm();
    return form;
  }

  private void showLoading() {
    // One dialog is reused while it exists; dismissLoading drops it, so the next call builds a
    // fresh one.
    if (loadingDialog == null) {
      loadingDialog = DialogHelper.createProgressDialog(getActivity());
    }
    if (!loadingDialog.isShowing()) {
      loadingDialog.show();
    }
  }

  final void dismissLoading() {
    // Only a dialog that is showing is dismissed and cleared; one that was created but is hidden
    // stays for reuse.
    if (null != loadingDialog && loadingDialog.isShowing()) {
      loadingDialog.dismiss();
      loadingDialog = null;
    }
  }

  void handleCategories(CategoryListJsonModel json) {
    // Arrays.asList gives a fixed-size list backed by the response array.
    List<CategoryModel> cates = Arrays.asList(json.getList());
    // An empty list shows the no-data view and keeps any earlier categories and adapter as they
    // were.
    if (cates.size() == 0) {
      showNoData();
    } else {
      this.categories = cates;
      // categories is assigned before the adapter is built with this fragment.
      categoryListView.setAdapter(new CategoryAdapter(this));
      loaded = true;

      showList();
    }
  }

  public void loadIfNeeded() {
    if (loaded) return;
    requestCategoryList();
  }

  /**
   * Passes the context, the main tab's title view, the container and its header to the shared
   * helper; hideTabbar does the same with the hide animation.
   */
  @Override
  public void showTabbar() {
    RefreshAnimationHelper.startRefreshAnimation(
        context,
        getMainContent().getTabTitleView(),
        pullToRefreshView,
        pullToRefreshView.getHeaderView(),
        null
    );
  }

  @Override
  public void hideTabbar() {
    RefreshAnimationHelper.startHideAnimation(
        context,
        getMainContent().getTabTitleView(),
        pullToRefreshView,
        pullToRefreshView.getHeaderView(),
        null
    );
  }

  public PullToRefreshViewOffset getPullToRefreshView() {
    return pullToRefreshView;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    // rootView is kept across view destruction, so inflation and listener wiring happen only on
    // first creation and later calls return the same view.
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.fragment_category, null);

      initViews();
    }

    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

    // Detaching the cached view from its old parent lets onCreateView return it again, since a
    // view can have only one parent.
    if (rootView != null) {
      ((ViewGroup) rootView.getParent()).removeView(rootView);
    }

    // Closes a still-open progress dialog together with the view.
    dismissLoading();
  }

}
