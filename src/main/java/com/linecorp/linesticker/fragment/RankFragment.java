/*
 * Shows the rankings tab. One POST request fetches daily ranks, tag masters and sticker packs
 * together, and the response fills three sections, each with a "more" button that opens a full
 * list. loadRankData() sends the request; RankLoadListener and RankErrorListener report back
 * through applyRankData(), showNetworkError() and the shared loading and dataLoaded flags. loading
 * blocks a second request while one is in flight, and dataLoaded decides whether onResume(),
 * reloadIfNotLoaded() and the background-timeout receiver fetch again. The root view is built once
 * and reused, and each show method leaves exactly one of the content, no-data and network-error
 * views visible.
 */
package com.linecorp.linesticker.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.android.volley.Request;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Logger;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.linecorp.linesticker.BaseActivity;
import com.linecorp.linesticker.BaseFragment;
import com.linecorp.linesticker.R;
import com.linecorp.linesticker.activity.RankDailyMoreActivity;
import com.linecorp.linesticker.activity.RankStickerPackMoreActivity;
import com.linecorp.linesticker.activity.RankTagMasterMoreActivity;
import com.linecorp.linesticker.form.RankRequestForm;
import com.linecorp.linesticker.jsonmodel.RankAllJsonModel;
import com.linecorp.linesticker.model.TagModel;
import com.linecorp.linesticker.network.EncryptedGsonRequest;
import com.linecorp.linesticker.network.RequestManager;
import com.linecorp.linesticker.ui.DialogHelper;
import com.linecorp.linesticker.ui.FullDisplayGridLayout;
import com.linecorp.linesticker.ui.FullDisplayListLayout;
import com.linecorp.linesticker.ui.RankingScrollView;
import com.linecorp.linesticker.ui.RefreshAnimationHelper;
import com.linecorp.linesticker.ui.StateCallback;
import com.linecorp.linesticker.ui.notice.TagPopupWindow;
import com.linecorp.linesticker.util.ApiUrls;
import com.linecorp.linesticker.util.AppUtils;
import com.linecorp.linesticker.util.NetworkUtils;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;

public class RankFragment extends BaseFragment implements View.OnClickListener, StateCallback {
    /**
     * Groups digits by thousands, so 1234567 becomes "1,234,567"; the default locale supplies the
     * separator symbol.
     */
    private static DecimalFormat numberFormat = new DecimalFormat(",###");

    private View rootView;
    private View contentView, noDataView, networkErrorView;
    private Button retryButton;
    private RankingScrollView rankingScrollView;
    private FullDisplayListLayout dailyRankList, stickerPackList;
    private FullDisplayGridLayout tagMasterGrid;

    /**
     * Timestamps from the last applied response, passed unchanged to the matching "more" screens.
     * They are null until a response has been applied.
     */
    private String dailyRankTimestamp;
    private String tagMasterTimestamp;
    private String stickerPackTimestamp;

    private Gson gson = new GsonBuilder().create();

    private Dialog loadingDialog;
    private BackgroundTimeoutReceiver timeoutReceiver;
    /**
     * Set true between onResume() and onStop(). The background-timeout receiver reloads only while
     * this is true.
     */
    boolean resumed;
    /**
     * Set true by applyRankData() only when at least one section has entries, and cleared by the
     * timeout receiver. While it is false, resuming on the current tab or calling
     * reloadIfNotLoaded() starts a fetch.
     */
    boolean dataLoaded;

    /**
     * True from loadRankData() until the success or error listener has run; loadRankData() returns
     * early while it is set.
     */
    boolean loading;

    /**
     * Section data, each a view of a response array capped by applyRankData(). Adapters and click
     * listeners index these lists directly, and all three are null before the first response.
     */
    List<TagModel> dailyRanks;
    List<TagModel> tagMasters;
    List<TagModel> stickerPacks;

    /**
     * Runs once per inflated root view. It binds the item click listeners of the three sections,
     * and routes the three more buttons to onClick(). The scroll view doubles as contentView, so
     * hiding the content hides all three sections at once.
     */
    private void initViews() {
        rankingScrollView = (RankingScrollView)rootView.findViewById(R.id.fragment_rank_container);
        // Registers the fragment as the scroll view's tab-bar visibility listener.
        rankingScrollView.setOnTabbarVisibleChangeListener(this);

        dailyRankList = (FullDisplayListLayout)rootView.findViewById(R.id.fragment_rank_daily_layout);
        dailyRankList.setOnItemClickListener(new RankDailyItemClickListener(this));

        tagMasterGrid = (FullDisplayGridLayout)rootView.findViewById(R.id.fragment_rank_tag_master_layout);
        tagMasterGrid.setOnItemClickListener(new RankTagMasterItemClickListener(this));

        stickerPackList = (FullDisplayListLayout)rootView.findViewById(R.id.fragment_rank_sticker_pack_layout);
        stickerPackList.setOnItemClickListener(new RankStickerPackItemClickListener(this));

        View dailyRankMoreBtn = rootView.findViewById(R.id.fragment_rank_daily_more_btn);
        View tagMasterMoreBtn = rootView.findViewById(R.id.fragment_rank_tag_master_more_btn);
        View stickerPackMoreBtn = rootView.findViewById(R.id.fragment_rank_sticker_pack_more_btn);

        dailyRankMoreBtn.setOnClickListener(this);
        tagMasterMoreBtn.setOnClickListener(this);
        stickerPackMoreBtn.setOnClickListener(this);

        contentView = rankingScrollView;
        noDataView = rootView.findViewById(R.id.fragment_rank_no_data_view);
        networkErrorView = rootView.findViewById(R.id.fragment_rank_network_error_view);
        retryButton = (Button)rootView.findViewById(R.id.operation_retry_btn);
        retryButton.setOnClickListener(new RankRetryClickListener(this));
    }

    /**
     * Creates the dialog lazily and shows it only if it is not already showing, so repeated calls
     * leave a single dialog on screen.
     */
    private void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = DialogHelper.createProgressDialog(getActivity());
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * The reference is dropped after dismissing, so the next showLoadingDialog() builds a fresh
     * dialog. Does nothing when there is no dialog or it is not showing.
     */
    final void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Queues one POST to the all-rankings URL with a serialized RankRequestForm as the body. The
     * result arrives later on RankLoadListener or RankErrorListener, and both clear loading.
     */
    final void loadRankData() {
        // Skipped while the activity is finishing or a request is still pending, so quick retries
        // and resume calls send only one request.
        if (getActivity().isFinishing() || loading) return;

        loading = true;

        String url = ApiUrls.RANK_ALL_URL;
        String body = gson.toJson(new RankRequestForm());

        EncryptedGsonRequest request = new EncryptedGsonRequest<RankAllJsonModel>(Request.Method.POST,
                    url, body, RankAllJsonModel.class, new RankLoadListener(this), new RankErrorListener(this));

        // Volley can cancel queued requests by tag; this gives the request a tag built from the
        // "loadRankData" name.
        request.setTag(generateRequestTag("loadRankData"));
        RequestManager.addToRequestQueue(request);

        // The dialog is shown after queuing, and both listeners dismiss it.
        showLoadingDialog();
    }

    final void showNetworkError() {
        contentView.setVisibility(View.GONE);
        noDataView.setVisibility(View.GONE);
        networkErrorView.setVisibility(View.VISIBLE);
    }

    private void showNoData() {
        contentView.setVisibility(View.GONE);
        noDataView.setVisibility(View.VISIBLE);
        networkErrorView.setVisibility(View.GONE);
    }

    private void showContent() {
        contentView.setVisibility(View.VISIBLE);
        noDataView.setVisibility(View.GONE);
        networkErrorView.setVisibility(View.GONE);
    }

    private void openDailyRankMore() {
        Intent intent = new Intent(getActivity(), RankDailyMoreActivity.class);
        intent.putExtra("timestamp", dailyRankTimestamp);
        startActivity(intent);
    }

    private void openTagMasterRankMore() {
        Intent intent = new Intent(getActivity(), RankTagMasterMoreActivity.class);
        intent.putExtra("timestamp", tagMasterTimestamp);
        startActivity(intent);
    }

    private void openStickerPackRankMore() {
        Intent intent = new Intent(getActivity(), RankStickerPackMoreActivity.class);
        intent.putExtra("timestamp", stickerPackTimestamp);
        startActivity(intent);
    }

    /**
     * Casts the fragment in the main content frame to MainTabFragment. It throws
     * ClassCastException if another fragment type is there, and returns null if the frame is
     * empty.
     */
    final MainTabFragment getMainTabFragment() {
        return (MainTabFragment)getActivity().getSupportFragmentManager().findFragmentById(R.id.layout_main_content_frame);
    }

    String formatCount(long count) {
        return numberFormat.format(count);
    }

    /**
     * Builds a new popup on each call, carrying the tag's sticker id, URL, tag id and the
     * fragment's request tag. dailyRankList serves only as the parent for showAtLocation; the
     * popup is placed relative to the window's bottom-right corner, using offsets from
     * calculatePopupOffset().
     */
    void showTagPopup(View target, TagModel model) {
        TagPopupWindow window = new TagPopupWindow((BaseActivity)getActivity(), ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        window.setTagInfo(model.getStickerId(), model.getUrl(), model.getTagId(), null);
        window.setRequestTag(tag);

        int[] xy = calculatePopupOffset(target);
        window.showAtLocation(dailyRankList, Gravity.BOTTOM | Gravity.RIGHT, xy[0], xy[1]);
    }

    /**
     * Replaces all three sections from one response, keeping the leading 5, 6 and 5 entries,
     * installs fresh adapters and stores the timestamps. For example, 8 daily ranks with no tag
     * masters or packs give 5 rows and the content view. If all three sections are empty, the
     * no-data view is shown and dataLoaded stays false, so the next resume fetches again.
     */
    void applyRankData(RankAllJsonModel jsonModel) {
        // Arrays.asList wraps the response array and subList is a view of it. A null array makes
        // asList throw, which RankLoadListener turns into the network-error view.
        dailyRanks = Arrays.asList(jsonModel.getDailyRank());
        if (dailyRanks.size() > 5) {
            dailyRanks = dailyRanks.subList(0, 5);
        }
        dailyRankList.setAdapter(new RankDailyAdapter(this));

        tagMasters = Arrays.asList(jsonModel.getTagMaster());
        if (tagMasters.size() > 6) {
            tagMasters = tagMasters.subList(0, 6);
        }
        tagMasterGrid.setAdapter(new RankTagMasterAdapter(this));

        stickerPacks = Arrays.asList(jsonModel.getStickerPack());
        if (stickerPacks.size() > 5) {
            stickerPacks = stickerPacks.subList(0, 5);
        }
        stickerPackList.setAdapter(new RankStickerPackAdapter(this));

        // Timestamps are stored even when every section is empty.
        dailyRankTimestamp = jsonModel.getRankDailyTimestamp();
        tagMasterTimestamp = jsonModel.getTagMasterTimestamp();
        stickerPackTimestamp = jsonModel.getRankStickerPackTimestamp();

        if (dailyRanks.size() == 0 && tagMasters.size() == 0 && stickerPacks.size() == 0) {
            showNoData();
        }
        else {
            showContent();
            dataLoaded = true;
        }
    }

    /**
     * Offsets for a bottom-right placement: y is the distance from the anchor's top to the scroll
     * view's bottom, minus 112dp, plus 8dp. At density 1, a scroll view at y 100 with height 800
     * (bottom 900) and a button at y 700 give y = 900 - 700 - 112 + 8 = 96 and x = 1.
     */
    private int[] calculatePopupOffset(View target) {
        int scrollHeight = rankingScrollView.getHeight();

        int[] coords = new int[2];
        rankingScrollView.getLocationInWindow(coords);

        int bottomY = coords[1] + scrollHeight;

        int[] targetCoords = new int[2];
        target.getLocationInWindow(targetCoords);

        int y = bottomY - targetCoords[1] - AppUtils.dpToPx(getActivity(), 112.0F);
        y += AppUtils.dpToPx(getActivity(), 8.0F);
        // A result of zero or less, as for a button within 104dp of the scroll view's bottom, is
        // replaced by 20 raw pixels rather than dp.
        if (y <= 0) {
            y = 20;
        }

        int x = AppUtils.dpToPx(getActivity(), 1.0F);

        return new int[] { x, y };
    }

    /**
     * Treats tag masters as rows of three. With 5 entries, rowCount is ceil(5 / 3.0) = 2, so
     * indexes 3 and 4 return true and indexes 0 to 2 return false. With an empty list, rowCount is
     * 0 and every index returns true.
     */
    boolean isLastTagMasterRow(int position) {
        int rowCount = (int)Math.ceil(tagMasters.size() / 3.0);
        return (position / 3) >= (rowCount - 1);
    }

    /**
     * Fetches only when no non-empty response has been applied since the last stale mark;
     * loadRankData() still skips if a request is pending.
     */
    public void reloadIfNotLoaded() {
        if (!dataLoaded) {
            loadRankData();
        }
    }

    @Override
    public void onBegin() {
        // Both animation callbacks take the tab title view from MainTabFragment, so that fragment
        // must be present in the content frame.
        RefreshAnimationHelper.startRefreshAnimation(context, getMainTabFragment().getTabTitleView(), null, null, null);
    }

    @Override
    public void onFinish() {
        RefreshAnimationHelper.startHideAnimation(context, getMainTabFragment().getTabTitleView(), null, null, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The view is inflated once and kept. onDestroyView() detaches it from its parent so it can
        // be re-added when the view is created again.
        if (rootView == null) {
            // initViews() runs only on this first inflation, so the listeners are bound once and
            // kept with the reused view.
            rootView = inflater.inflate(R.layout.fragment_rank, null);
            initViews();
        }

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The field keeps the exact instance that onDestroyView() passes to unregisterReceiver().
        timeoutReceiver = new BackgroundTimeoutReceiver(this);
        // Broadcast that marks the rankings as stale after the app has stayed too long in the
        // background. The receiver registered here is unregistered in onDestroyView().
        IntentFilter filter = new IntentFilter("ACTION_APPINBACKGROUD_OVERTIME");
        getActivity().registerReceiver(timeoutReceiver, filter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches on resume only when data is missing and this is the visible tab. A hidden tab
        // waits for reloadIfNotLoaded() or a later resume.
        if (!dataLoaded && getMainTabFragment().isCurrentTab(this)) {
            loadRankData();
        }
        resumed = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        resumed = false;
    }

    @Override
    public void onClick(View v) {
        // Each more button opens its full ranking with the stored timestamp, which is null before
        // any response. It then logs a "Rankings Tabmenu" event when the network check reports a
        // connection.
        switch (v.getId()) {
            case R.id.fragment_rank_daily_more_btn:
                openDailyRankMore();

                // The analytics event is sent only when the network check reports a connection.
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    GoogleAnalytics.getInstance(getActivity()).getLogger().setLogLevel(Logger.LogLevel.ERROR);
                    EasyTracker.getInstance(getActivity()).send(MapBuilder.createEvent("Rankings Tabmenu", "Tag Tab", "", null).build());
                }
                break;
            case R.id.fragment_rank_tag_master_more_btn:
                openTagMasterRankMore();

                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    GoogleAnalytics.getInstance(getActivity()).getLogger().setLogLevel(Logger.LogLevel.ERROR);
                    EasyTracker.getInstance(getActivity()).send(MapBuilder.createEvent("Rankings Tabmenu", "Tag king Tab", "", null).build());
                }
                break;
            case R.id.fragment_rank_sticker_pack_more_btn:
                openStickerPackRankMore();

                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    GoogleAnalytics.getInstance(getActivity()).getLogger().setLogLevel(Logger.LogLevel.ERROR);
                    EasyTracker.getInstance(getActivity()).send(MapBuilder.createEvent("Rankings Tabmenu", "Packgage Tab", "", null).build());
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (rootView != null) {
            ((ViewGroup)rootView.getParent()).removeView(rootView);
        }
        // The dialog is dismissed here so it does not outlive the view. A request still in flight
        // keeps loading true until its listener runs.
        dismissLoadingDialog();
        getActivity().unregisterReceiver(timeoutReceiver);
    }
}
