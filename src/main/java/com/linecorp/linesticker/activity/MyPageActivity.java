/*
 * Shows a user's profile page: avatar and name at the top, above a three-tab pager of tag, praise
 * and sticker-package fragments inside a nested scroll view. The page-change callbacks keep the
 * tab titles and the strip in step with the pager. onPageSelected also points listView at the
 * selected fragment's list and asks the praise and package fragments to load lazily. bindProfile
 * works out once whether the page is the signed-in user's own. That result is passed to each
 * fragment, controls the setting button and makes onResume refresh the name and avatar. Analytics
 * events are sent only when tracking is not disabled.
 */
package com.linecorp.linesticker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Logger;
import com.google.analytics.tracking.android.MapBuilder;
import com.linecorp.linesticker.BaseActivity;
import com.linecorp.linesticker.R;
import com.linecorp.linesticker.adapter.FragmentListPagerAdapter;
import com.linecorp.linesticker.fragment.MyPackageFragment;
import com.linecorp.linesticker.fragment.MyPraiseFragment;
import com.linecorp.linesticker.fragment.MyTagFragment;
import com.linecorp.linesticker.fragment.TagCountListener;
import com.linecorp.linesticker.ui.NestListView;
import com.linecorp.linesticker.ui.NestOverScrollListener;
import com.linecorp.linesticker.ui.NestScrollFallbackHandler;
import com.linecorp.linesticker.ui.NestScrollView;
import com.linecorp.linesticker.ui.NestViewPager;
import com.linecorp.linesticker.ui.ScrollCallback;
import com.linecorp.linesticker.ui.ViewDragCallback;
import com.linecorp.linesticker.ui.ViewPagerTabStrip;
import com.linecorp.linesticker.util.AppUtils;
import com.linecorp.linesticker.util.IntentKeys;
import com.linecorp.linesticker.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class MyPageActivity extends BaseActivity implements
		ViewPager.OnPageChangeListener, View.OnClickListener, TagCountListener {

	private TextView tabOneView;
	private TextView tabTwoView;
	private TextView tabThreeView;

	private View backButton;
	private View settingButton;

	private NetworkImageView avatarView;

	private TextView nameView;
	TextView nameView2;
	private TextView tagCountView;

	private int tabWidth;

	private ViewPagerTabStrip tabStrip;
	private NestViewPager viewPager;

	private FragmentListPagerAdapter pagerAdapter;

	private LinearLayout tabOneContainer;
	private LinearLayout tabTwoContainer;
	private LinearLayout tabThreeContainer;

	/**
	 * Tracks the list of the selected fragment. onPageSelected and setListView replace it.
	 */
	NestScrollView scrollView;
	NestListView listView;

	/**
	 * These defaults survive only when there is no intent. getStringExtra returns null for a
	 * missing extra, and that null overwrites them.
	 */
	private String userId = IntentKeys.DEFAULT_VALUE;
	private String userName = IntentKeys.DEFAULT_VALUE;
	private String avatarUrl = IntentKeys.DEFAULT_VALUE;

	/**
	 * Moves the strip indicator with the drag, using the left page's index and its pixel offset.
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		tabStrip.updateIndicator(position, positionOffsetPixels);
	}

	public void setListView(NestListView listView) {
		this.listView = listView;
	}

	/**
	 * Finds the fragment through the pager's tag for this position. Positions 1 and 2 call
	 * loadIfNeeded so their data loads on first visit, while position 0 does not. listView is
	 * replaced only when the fragment has a list, so a null keeps the previous one. Before each
	 * event the analytics logger is set to ERROR level.
	 */
	@Override
	public void onPageSelected(int position) {

		if (position == 0) {
			MyTagFragment fragment = (MyTagFragment) getSupportFragmentManager()
					.findFragmentByTag(
							AppUtils.getViewPagerFragmentTag(viewPager,
									position));
			NestListView fragmentListView = fragment.getListView();

			if (fragmentListView != null) {
				listView = fragment.getListView();
			}

			if (!NetworkUtils.isTrackingDisabled(this)) {
				GoogleAnalytics.getInstance(this).getLogger().setLogLevel(Logger.LogLevel.ERROR);
				EasyTracker.getInstance(this).send(MapBuilder.createEvent("My Page", "Tag Tabmenu", "", null).build());
			}
		} else if (position == 1) {
			MyPraiseFragment fragment = (MyPraiseFragment) getSupportFragmentManager()
					.findFragmentByTag(
							AppUtils.getViewPagerFragmentTag(viewPager,
									position));
			fragment.loadIfNeeded();

			NestListView fragmentListView = fragment.getListView();
			if (fragmentListView != null) {
				listView = fragment.getListView();
			}

			if (!NetworkUtils.isTrackingDisabled(this)) {
				GoogleAnalytics.getInstance(this).getLogger().setLogLevel(Logger.LogLevel.ERROR);
				EasyTracker.getInstance(this).send(MapBuilder.createEvent("My Page", "Like Tabmenu", "", null).build());
			}
		} else if (position == 2) {
			MyPackageFragment fragment = (MyPackageFragment) getSupportFragmentManager()
					.findFragmentByTag(
							AppUtils.getViewPagerFragmentTag(viewPager,
									position));
			fragment.loadIfNeeded();

			NestListView fragmentListView = fragment.getListView();
			if (fragmentListView != null) {
				listView = fragment.getListView();
			}

			if (!NetworkUtils.isTrackingDisabled(this)) {
				GoogleAnalytics.getInstance(this).getLogger().setLogLevel(Logger.LogLevel.ERROR);
				EasyTracker.getInstance(this).send(MapBuilder.createEvent("My Page", "Sticker Pack Tabmenu", "", null).build());
			}
		}
		// Runs for every position, so a swipe restyles the tabs just as a tap does.
		tabStrip.setPosition(position);
		updateTabSelection(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	/**
	 * Shows the tag count reported by a fragment through TagCountListener.
	 */
	@Override
	public void onCountChanged(int tagCount) {
		tagCountView.setText(String.valueOf(tagCount));
	}

	public ViewPager getViewPager() {
		return viewPager;
	}

	public NestScrollView getScrollView() {
		return scrollView;
	}

	/**
	 * True when the signed-in id equals userId. It is set in bindProfile, which runs before
	 * setupPager so the fragments receive the right value.
	 */
	private boolean isOwnPage;

	/**
	 * Tab taps only change the pager item. ViewPager then calls onPageSelected when the page
	 * actually changes, and that call does the lazy loading and styling.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_my_page_back:
			finish();
			break;
		// The setting button is visible only on the user's own page. The analytics event is sent
		// after SettingActivity is started.
		case R.id.layout_my_page_setting:
			Intent intent = new Intent();
			intent.setClass(MyPageActivity.this, SettingActivity.class);
			startActivity(intent);

			if (!NetworkUtils.isTrackingDisabled(this)) {
				GoogleAnalytics.getInstance(this).getLogger().setLogLevel(Logger.LogLevel.ERROR);
				EasyTracker.getInstance(this)
						.send(MapBuilder.createEvent("My Page", "Setting (Right Corner)", "", null).build());
			}
			break;
		case R.id.view_inner_viewpager_tab_title_one:
			viewPager.setCurrentItem(0);
			break;

		case R.id.view_inner_viewpager_tab_title_two:
			viewPager.setCurrentItem(1);
			break;

		case R.id.view_inner_viewpager_tab_title_three:
			viewPager.setCurrentItem(2);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_my_page);
		initViews();
	}

	/**
	 * The selected tab gets the fixed selected colour and fake bold, and the others get the
	 * selector colour list. For example, position 1 selects and bolds tab two and leaves tabs one
	 * and three plain. Any position outside 0 to 2 leaves all three plain.
	 */
	private void updateTabSelection(int position) {

		tabOneView.setSelected(position == 0);
		tabTwoView.setSelected(position == 1);
		tabThreeView.setSelected(position == 2);

		if (position == 0) {
			tabOneView.setTextColor(getResources().getColor(
					R.color.my_page_tab_title_selected));
		} else {
			tabOneView
			.setTextColor(getResources().getColorStateList(
					R.drawable.mypage_tabbar_text_selector));
		}

		if (position == 1) {
			tabTwoView.setTextColor(getResources().getColor(
					R.color.my_page_tab_title_selected));

		} else {
			tabTwoView
			.setTextColor(getResources().getColorStateList(
					R.drawable.mypage_tabbar_text_selector));
		}

		if (position == 2) {
			tabThreeView.setTextColor(getResources().getColor(
					R.color.my_page_tab_title_selected));
		} else {
			tabThreeView
			.setTextColor(getResources().getColorStateList(
					R.drawable.mypage_tabbar_text_selector));
		}

		tabOneView.getPaint().setFakeBoldText((position == 0));
		tabTwoView.getPaint().setFakeBoldText((position == 1));
		tabThreeView.getPaint().setFakeBoldText((position == 2));

	}

	/**
	 * The header views must be found before initTabs, because initTabs calls bindProfile to fill
	 * them. initTabs must also run before setupPager, which needs tabStrip and isOwnPage.
	 */
	private void initViews() {
		Intent intent = getIntent();
		if (intent != null) {
			userId = intent.getStringExtra(IntentKeys.EXTRA_USER_ID);
			userName = intent.getStringExtra(IntentKeys.EXTRA_USER_NAME);
			avatarUrl = intent.getStringExtra(IntentKeys.EXTRA_AVATAR_URL);
		}

		scrollView = (NestScrollView) findViewById(R.id.nest_scroll);
		// The three listeners are field initializers built with the instance, so they already
		// exist when onCreate reaches here.
		scrollView.setScrollCallback(scrollCallback);
		scrollView.setOnOverScrollListener(scrollListener);
		scrollView.setOnPanelChangeListener(panelChangeListener);
		scrollView.setPanelOffsetSize(AppUtils.dpToPx(this, 54.0F));

		viewPager = (NestViewPager) findViewById(R.id.layout_my_page_isvp);
		// Gives the pager a handler built around the outer scroll view, linking the pager's
		// scrolling to it.
		viewPager.setScrollableCallback(new NestScrollFallbackHandler(
				scrollView));

		nameView2 = (TextView) findViewById(R.id.layout_my_pager_name_2);

		backButton = findViewById(R.id.layout_my_page_back);
		settingButton = findViewById(R.id.layout_my_page_setting);
		avatarView = (NetworkImageView) findViewById(R.id.layout_my_page_avatar);

		nameView = (TextView) findViewById(R.id.layout_my_pager_name);
		tagCountView = (TextView) findViewById(R.id.layout_my_page_tag_count);

		tabOneContainer = (LinearLayout) findViewById(R.id.view_inner_viewpager_tab_title_one_container);
		tabTwoContainer = (LinearLayout) findViewById(R.id.view_inner_viewpager_tab_title_two_container);
		tabThreeContainer = (LinearLayout) findViewById(R.id.view_inner_viewpager_tab_title_three_container);

		initTabs();
		setupPager();

		viewPager.setOnPageChangeListener(this);

		backButton.setOnClickListener(this);
		settingButton.setOnClickListener(this);
		tabOneView.setOnClickListener(this);
		tabTwoView.setOnClickListener(this);
		tabThreeView.setOnClickListener(this);

	}

	/**
	 * Finds the tab views and the strip before updateTabSelection(0) styles the first tab as
	 * selected. bindProfile then fills the header.
	 */
	private void initTabs() {
		tabWidth = getResources().getDisplayMetrics().widthPixels / 3;

		tabOneView = (TextView) findViewById(R.id.view_inner_viewpager_tab_title_one);
		tabTwoView = (TextView) findViewById(R.id.view_inner_viewpager_tab_title_two);
		tabThreeView = (TextView) findViewById(R.id.view_inner_viewpager_tab_title_three);

		tabStrip = (ViewPagerTabStrip) findViewById(R.id.tab_strip);

		updateTabSelection(0);
		bindProfile();
	}

	private void bindProfile() {

		isOwnPage = AppUtils.getSuid().equals(userId);

		// The same placeholder is shown while the image loads and when it fails.
		avatarView.setRoundCornerImage(true);
		avatarView.setDefaultImageResId(R.drawable.ls_img_profile_non_03);
		avatarView.setErrorImageResId(R.drawable.ls_img_profile_non_03);
		avatarView.setImageUrl(avatarUrl,
				imageLoader);
		nameView.setText(userName);
		nameView2.setText(userName);

		if (isOwnPage) {
			settingButton.setVisibility(View.VISIBLE);
		} else {
			settingButton.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Builds the fragments in tab order, each with its index, userId and isOwnPage. An offscreen
	 * limit of 3 covers every page, so no page is torn down when swiping, and onPageSelected
	 * depends on this to find each fragment by tag.
	 */
	private void setupPager() {
		List<Fragment> fragmentItems = new ArrayList<Fragment>();
		fragmentItems.add(MyTagFragment.newInstance(0, userId, isOwnPage));
		fragmentItems.add(MyPraiseFragment.newInstance(1, userId, isOwnPage));
		fragmentItems.add(MyPackageFragment.newInstance(2, userId, isOwnPage));

		pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(),
				fragmentItems);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOffscreenPageLimit(3);
		tabStrip.setViewPager(viewPager);
	}

	/**
	 * Handed to scrollView in initViews; each one receives this activity.
	 */
	private ViewDragCallback scrollCallback = new MyPageCanScrollListener(
			this);

	private NestOverScrollListener scrollListener = new MyPageScrollListener(
			this);

	private ScrollCallback panelChangeListener = new MyPagePanelStateListener(
			this);

	/**
	 * On the user's own page, re-reads the stored nickname and profile image URL on every resume,
	 * including the first one after onCreate. Values stored while another screen was in front
	 * therefore show on return.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (isOwnPage) {
			userName = AppUtils.getNickname();
			avatarUrl = AppUtils.getProfileImageUrl();

			avatarView.setImageUrl(avatarUrl,
					imageLoader);
			nameView.setText(userName);
			nameView2.setText(userName);
		}

	}

}
