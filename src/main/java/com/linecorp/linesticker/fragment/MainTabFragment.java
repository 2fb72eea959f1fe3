/*
 * Hosts the main screen: a pager of tab pages with a title, four tab buttons, a sliding tab
 * indicator, a drawer menu button, a search button and a notice button with a count badge. On a
 * page change the title, selected icon, indicator and currentTab are updated, and pages 1 to 3 are
 * asked to load. A tap on a tab button only moves the pager, so it follows the same path. A Timer
 * started in onActivityCreated polls the notice count in the background through
 * NoticeCountTimerTask, NoticeCountListener and NoticeCountUpdater, and onDestroy cancels it. The
 * notice button opens two stacked popups whose dismiss listeners close each other.
 */
package com.linecorp.linesticker.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Logger;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.linecorp.linesticker.BaseFragment;
import com.linecorp.linesticker.R;
import com.linecorp.linesticker.activity.MainActivity;
import com.linecorp.linesticker.activity.SearchActivity;
import com.linecorp.linesticker.adapter.MainPagerAdapter;
import com.linecorp.linesticker.form.NoticeCountForm;
import com.linecorp.linesticker.jsonmodel.NoticeCountJsonModel;
import com.linecorp.linesticker.network.EncryptedGsonRequest;
import com.linecorp.linesticker.network.RequestManager;
import com.linecorp.linesticker.ui.PullToRefreshHeader;
import com.linecorp.linesticker.ui.RefreshAnimationHelper;
import com.linecorp.linesticker.ui.ViewPagerTabStrip;
import com.linecorp.linesticker.ui.notice.NoticeBackgroundPopup;
import com.linecorp.linesticker.ui.notice.NoticePopup;
import com.linecorp.linesticker.util.ApiUrls;
import com.linecorp.linesticker.util.AppUtils;
import com.linecorp.linesticker.util.NetworkUtils;

import java.util.Timer;

/**
 * initViews registers this fragment as page-change, drawer and click listener. The drawer
 * callbacks are empty.
 */
public class MainTabFragment extends BaseFragment implements ViewPager.OnPageChangeListener,
        DrawerLayout.DrawerListener, View.OnClickListener {
    private static final String TAG = MainTabFragment.class.getSimpleName();
    private TextView title;
    private View menuButton;
    private ViewPager viewPager;

    private MainPagerAdapter pagerAdapter;
    private DrawerLayout drawerLayout;
    private LinearLayout drawerMenu;
    /**
     * Set to the display width in pixels in onCreateView.
     */
    private int screenWidth4;
    private ViewPagerTabStrip tabStrip;

    private LinearLayout homeTab;
    private LinearLayout topTab;
    private LinearLayout addTagTab;
    private LinearLayout likeTab;

    private ImageView homeIcon;
    private ImageView topIcon;
    private ImageView addTagIcon;
    private ImageView likeIcon;

    /**
     * noticeButton, noticePopup and noticeCountBadge are package-private so that the listener
     * classes in this package can hide, show and update them.
     */
    Button noticeButton;
    private Button searchButton;
    private View rootView;
    private View tabTitleContainer;

    /**
     * Non-null only while a notice popup exists. NoticePopupCloseListener releases it and sets it
     * back to null.
     */
    NoticePopup noticePopup;
    TextView noticeCountBadge;
    /**
     * popupWidth, popupHeight and actionBarOffset start at 0, which means not measured yet.
     * showNoticePopup fills each one on first use and keeps it.
     */
    private int popupWidth;
    private int actionBarOffset;
    /**
     * Created at most once in onActivityCreated and cancelled in onDestroy.
     */
    private Timer noticeTimer;
    private int popupHeight;
    private int statusBarHeight;
    /**
     * Index of the selected page. Its start value of 0 matches the home icon that initViews
     * selects.
     */
    private int currentTab;
    /**
     * Set to false when a drag or settle starts and back to true by the next scroll callback, so
     * the refresh animation starts once per gesture.
     */
    private boolean pageIdle=true; 
    private LinearLayout tabTitleTabContainer;

    /**
     * Needs rootView to be inflated already, because every view is looked up in it.
     */
    private void initViews() {
        title = (TextView) rootView.findViewById(R.id.fragment_main_title);
        // The host must be MainActivity. Any other host makes this cast throw ClassCastException.
        drawerLayout = ((MainActivity) context).getDrawerLayout();
        drawerMenu = ((MainActivity) context).getMenuContainer();
        statusBarHeight = AppUtils.getStatusBarHeight(context);
        menuButton = rootView.findViewById(R.id.fragment_main_btn_menu);
        viewPager = (ViewPager) (rootView.findViewById(R.id.fragment_main_vp));
        tabStrip = (ViewPagerTabStrip) (rootView.findViewById(R.id.fragment_main_tab_strip));
        homeTab = (LinearLayout) rootView.findViewById(R.id.fragment_main_home);
        topTab = (LinearLayout) rootView.findViewById(R.id.fragment_main_top);
        addTagTab = (LinearLayout) rootView.findViewById(R.id.fragment_main_addtag);
        likeTab = (LinearLayout) rootView.findViewById(R.id.fragment_main_like);
        homeIcon = (ImageView) rootView.findViewById(R.id.fragment_main_img_home);
        topIcon = (ImageView) rootView.findViewById(R.id.fragment_main_img_top);
        addTagIcon = (ImageView) rootView.findViewById(R.id.fragment_main_img_addtag);
        likeIcon = (ImageView) rootView.findViewById(R.id.fragment_main_img_like);
        noticeButton = (Button) rootView.findViewById(R.id.fragment_main_btn_notice);
        searchButton = (Button) rootView.findViewById(R.id.fragment_main_btn_search);
        tabTitleContainer = rootView.findViewById(R.id.fragment_main_tab_title_container);
        tabTitleTabContainer = (LinearLayout) rootView.findViewById(R.id.fragment_main_tab_title_tab_container);
        noticeCountBadge = (TextView) rootView.findViewById(R.id.fragment_main_notice_count);
        // Must come after the lookups above, because it uses viewPager and tabStrip.
        initViewPager();

        // The first page is shown without any onPageSelected call, so its icon is selected here.
        homeIcon.setSelected(true);
        menuButton.setOnClickListener(this);
        viewPager.setOnPageChangeListener(this);
        homeTab.setOnClickListener(this);
        topTab.setOnClickListener(this);
        addTagTab.setOnClickListener(this);
        likeTab.setOnClickListener(this);
        noticeButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        // setDrawerListener holds a single listener and replaces any that was set before.
        drawerLayout.setDrawerListener(this);
        drawerLayout.setDrawerShadow(R.drawable.ls_img_menu_shadow, Gravity.LEFT);
        drawerLayout.setScrimColor(getResources().getColor(R.color.opacity));

    }

    /**
     * The adapter uses getFragmentManager(), the same manager that onPageSelected and
     * onPageScrolled search by tag for the page fragments.
     */
    private void initViewPager() {
        pagerAdapter = new MainPagerAdapter(getFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // A limit of 4 keeps up to four pages on each side of the current one instead of
        // destroying them, so the page fragments stay available to those tag lookups.
        viewPager.setOffscreenPageLimit(4);
        tabStrip.setViewPager(viewPager);
    }

    /**
     * Runs on the Timer thread, not the UI thread. The listener moves the badge update onto the UI
     * thread. The tag groups this request with the others from this fragment.
     */
    final void requestNoticeCount() {
        // Each call serializes a NoticeCountForm built with no arguments into the POST body.
        Gson gson = new GsonBuilder().create();
        String jsonString = gson.toJson(buildNoticeCountForm());
        String url = ApiUrls.noticeCountUrl;
        EncryptedGsonRequest<NoticeCountJsonModel> request = new EncryptedGsonRequest<NoticeCountJsonModel>(
                Method.POST, url, jsonString, NoticeCountJsonModel.class, new NoticeCountListener(this)
                , new NoticeCountErrorListener(this));
        request.setTag(generateRequestTag("requestNoticeCount"));
        RequestManager.addToRequestQueue(request);
    }

    private NoticeCountForm buildNoticeCountForm() {
        return new NoticeCountForm();
    }

    /**
     * Opens the notice popup over a small background popup anchored at the notice button, hides
     * the button and sends an analytics open event when online. If the activity's content view is
     * not found, it returns before anything is shown, although onClick has already hidden the
     * badge.
     */
    private void showNoticePopup() {
        // Sizes are measured from the content view the first time and then cached. A measured size
        // of 0 is measured again on the next call.
        if (this.popupWidth == 0) {
            final View target = ((Activity) context).findViewById(android.R.id.content);
            if (target == null) {
                return;
            }
            popupWidth = target.getWidth() - AppUtils.dpToPx(context, 20.0F);
        }
        if (this.popupHeight == 0) {
            final View target = ((Activity) context).findViewById(android.R.id.content);
            if (target == null) {
                return;
            }
            popupHeight = target.getHeight() - AppUtils.dpToPx(context, 20.0F);
        }
        if (this.actionBarOffset == 0) {
            // For example, a 24 px status bar plus 88 px from dpToPx(44) gives 112.
            actionBarOffset = AppUtils.getStatusBarHeight(context) + AppUtils.dpToPx(context, 44.0F);
        }
        AppUtils.playRootInAnimation((Activity) context);
        // The notice popup is 35.5 dp shorter than the content view. The showAtLocation call below
        // places it at 35.5 dp plus the status bar height from the top.
        int height = getActivity().findViewById(android.R.id.content).getHeight()
                - AppUtils.dpToPx(getActivity(), 35.5F);
        int[] location = new int[2];
        // getLocationInWindow fills location with the button's left x and top y in window
        // coordinates, and the background popup is placed there.
        noticeButton.getLocationInWindow(location);
        // Example: a screen width of 1080 with the button's left edge at 960 and a width of 80
        // gives width = 1080 - 960 - 0 - 40 = 80.
        int screenWidth = AppUtils.getScreenWidth(getActivity());
        // distance from the right screen edge to the middle of the notice button
        int width = screenWidth - location[0] - AppUtils.dpToPx(getActivity(), 0)
                - noticeButton.getWidth() / 2;
        // Dismissing this background popup runs NoticePopupDismissListener, which closes the
        // notice popup too.
        final NoticeBackgroundPopup popupBackground = new NoticeBackgroundPopup(context,
                AppUtils.dpToPx(context, 37.0F), AppUtils.dpToPx(context, 32.0F));
        popupBackground.showAtLocation(rootView, Gravity.TOP | Gravity.LEFT, location[0], location[1]);
        popupBackground.setOnDismissListener(new NoticePopupDismissListener(this));

        noticePopup = new NoticePopup(context, imageLoader, screenWidth
                - AppUtils.dpToPx(getActivity(), 0), height, width);
        noticePopup.setRequestTag(tag);
        noticePopup.showAtLocation(rootView, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0,
                AppUtils.dpToPx(context, 35.5F) + AppUtils.getStatusBarHeight(getActivity()));
        // The button stays hidden while the popup is open. NoticePopupCloseListener makes it
        // visible again.
        noticeButton.setVisibility(View.INVISIBLE);
        // Dismissing the notice popup releases it, clears noticePopup and dismisses the background
        // popup.
        noticePopup.setOnDismissListener(new NoticePopupCloseListener(this, popupBackground));
        // Analytics is sent only when the network is available. The logger level is set to ERROR
        // before each send, here and in the other event calls.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            GoogleAnalytics.getInstance(getActivity()).getLogger().setLogLevel(Logger.LogLevel.ERROR);
            EasyTracker.getInstance(getActivity()).send(
                    MapBuilder.createEvent("Notification", "Open Notification", "Open", null).build());
        }
    }


    /**
     * Page indexes map to icons as 0 home, 1 add-tag, 2 top and 3 like. Exactly one icon is
     * selected for indexes 0 to 3, and none for any other index.
     */
    private void updateTabIcons(int position) {
        homeIcon.setSelected(position == 0);
        addTagIcon.setSelected(position == 1);
        topIcon.setSelected(position == 2);
        likeIcon.setSelected(position == 3);
    }

    public View getTabTitleContainer() {
        return tabTitleContainer;
    }

    public View getTabTitleView() {
        return tabTitleContainer;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Passing null as the parent means the root's layout_ attributes from the XML are not
        // turned into layout params here.
        rootView = inflater.inflate(R.layout.fragment_main, null);
        DisplayMetrics metrics = new DisplayMetrics(); 
        screenWidth4 = context.getResources().getDisplayMetrics().widthPixels;
        // rootView must be assigned before this call.
        initViews();


        return rootView;
    }

    /**
     * While a drag or settle is in progress (pageIdle false), the first scroll callback sets
     * pageIdle back and starts the refresh animation once with a pull-to-refresh header. When
     * position is 2 it uses the header of the CategoryFragment at page 3, otherwise the header of
     * the HomeFragment at page 0. Every callback then moves the tab indicator.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        Log.d("onPageScrolled", position +"");
        if(!pageIdle){
        	pageIdle = true;
        	PullToRefreshHeader header;
        	if(position!=2){
        		final String tag;
        		tag = AppUtils.getViewPagerFragmentTag(viewPager, 0);
            	HomeFragment frag = (HomeFragment)this.getFragmentManager().findFragmentByTag(tag);
            	header = frag.getPullRefreshLayout().getHeaderView();
        	}else{
        		final String tag;
        		tag = AppUtils.getViewPagerFragmentTag(viewPager, 3);
        		CategoryFragment frag = (CategoryFragment)this.getFragmentManager().findFragmentByTag(tag);
        		header = frag.getPullToRefreshView().getHeaderView();
        	}
        	RefreshAnimationHelper.startRefreshAnimation(context, tabTitleContainer,null, header, null);
        }
            
        // position is the left page of the pair on screen, and positionOffsetPixels is how far the
        // next page has moved in.
        tabStrip.updateIndicator(position, positionOffsetPixels);
    }
    
    @Override
    public void onDrawerOpened(View view) {

    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }

    /**
     * Maps the fragment's class to its page index and compares that with currentTab. For example,
     * a RankFragment is current only when currentTab is 2, and any class not listed returns false.
     */
    public boolean isCurrentTab(Fragment fragment) {
        if (fragment instanceof HomeFragment) {
            return (currentTab == 0) ? true : false;
        } else if (fragment instanceof StickerListFragment) {
            return (currentTab == 1) ? true : false;
        } else if (fragment instanceof RankFragment) {
            return (currentTab == 2) ? true : false;
        } else if (fragment instanceof CategoryFragment) {
            return (currentTab == 3) ? true : false;
        } else {
            return false;
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Each case sets the title, asks the page fragment to load when needed (page 0 has no such
        // call) and sends an analytics event when online. An index outside 0 to 3 skips the switch
        // but still updates the strip, the icons and currentTab.
        switch (position) {
        case 0:
            title.setText(R.string.TABBAR_BUTTON_NEW);
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                GoogleAnalytics.getInstance(getActivity()).getLogger().setLogLevel(Logger.LogLevel.ERROR);
                EasyTracker.getInstance(getActivity()).send(
                        MapBuilder.createEvent("GNB", "Home", "", null).build());
            }
            break;
        case 1:
            title.setText(R.string.ADDTAG_ADDBUTTON_TITLE);
            // The page fragment must already be in the fragment manager under the pager's tag for
            // this position. The offscreen limit set in initViewPager keeps it there.
            StickerListFragment addFrag = (StickerListFragment) getFragmentManager().findFragmentByTag(
                    AppUtils.getViewPagerFragmentTag(viewPager, position)); 
            addFrag.loadIfNeeded();
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                GoogleAnalytics.getInstance(getActivity()).getLogger().setLogLevel(Logger.LogLevel.ERROR);
                EasyTracker.getInstance(getActivity()).send(
                        MapBuilder.createEvent("GNB", "Add a Tag", "", null).build());
            }
            break;
        case 2:
            title.setText(R.string.TABBAR_BUTTON_TOP);
            RankFragment rankFrag = (RankFragment) getFragmentManager().findFragmentByTag(
                    AppUtils.getViewPagerFragmentTag(viewPager, position));
            rankFrag.reloadIfNotLoaded();
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                GoogleAnalytics.getInstance(getActivity()).getLogger().setLogLevel(Logger.LogLevel.ERROR);
                EasyTracker.getInstance(getActivity()).send(
                        MapBuilder.createEvent("GNB", "Rankings", "", null).build());
            }
            break;
        case 3:
            title.setText(R.string.ADD_CATEGORY_BUTTON_TOP);
            CategoryFragment frag = (CategoryFragment) getFragmentManager().findFragmentByTag(
                    AppUtils.getViewPagerFragmentTag(viewPager, position));
            frag.loadIfNeeded();
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                GoogleAnalytics.getInstance(getActivity()).getLogger().setLogLevel(Logger.LogLevel.ERROR);
                EasyTracker.getInstance(getActivity()).send(
                        MapBuilder.createEvent("GNB", "Search", "", null).build());
            }
            break;
        }

        Log.d(TAG, "onPageSelected");

        // Here the strip jumps to the selected position, while onPageScrolled moves it during a
        // swipe.
        tabStrip.setPosition(position);
        updateTabIcons(position);
        // currentTab is updated last, so isCurrentTab reports the new page only after that page's
        // tab-selected load has run.
        currentTab = position;

    }


    @Override
    public void onPageScrollStateChanged(int state) {
        Log.d("onPageScrollStateChanged", state+"");
        if(state ==1 || state==2){
            pageIdle = false;
        }
    }
    
    @Override
    public void onDrawerClosed(View view) {
    }
    
    @Override
    public void onDrawerStateChanged(int newState) {

    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The null check keeps a single Timer even if onActivityCreated runs again on the same
        // instance. A delay of 0 makes the first poll run at once on the Timer's own thread.
        if (noticeTimer == null) {
            noticeTimer = new Timer();
            // poll the notice count every 30 seconds
            noticeTimer.schedule(new NoticeCountTimerTask(this), 0, 30000);
        }
    }

    @Override
    public void onClick(View v) {
        // Tab buttons only move the pager. setCurrentItem triggers onPageSelected when the page
        // changes, and that call updates the title, the icons and the loading.
        switch (v.getId()) {
        case R.id.fragment_main_btn_menu:
            drawerLayout.openDrawer(drawerMenu);
            break;
        case R.id.fragment_main_btn_notice:
            // A second tap while the popup is showing closes it; otherwise the badge is hidden and
            // the popup opened. dismiss() runs NoticePopupCloseListener, which also clears
            // noticePopup.
            if (noticePopup != null && noticePopup.isShowing()) {
                noticePopup.dismiss();
                noticePopup = null;
            } else {
                noticeCountBadge.setVisibility(View.GONE);
                showNoticePopup();
            }
            break;
        case R.id.fragment_main_btn_search:
            Intent searchIntent = new Intent();
            searchIntent.setClass(context, SearchActivity.class);
            this.startActivity(searchIntent);
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                GoogleAnalytics.getInstance(getActivity()).getLogger().setLogLevel(Logger.LogLevel.ERROR);
                EasyTracker.getInstance(getActivity()).send(
                        MapBuilder.createEvent("Search", "Query", "", null).build());
            }
            break;
        case R.id.fragment_main_home:
           viewPager.setCurrentItem(0);
            break;
        case R.id.fragment_main_addtag:
            viewPager.setCurrentItem(1);
            break;
        case R.id.fragment_main_top:
            viewPager.setCurrentItem(2);
            break;
        case R.id.fragment_main_like:
            viewPager.setCurrentItem(3);
            break;
        default:
            break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further polls but not a request that is already queued.
        if (noticeTimer != null) {
            noticeTimer.cancel();
            noticeTimer = null;
        }
    }
}
