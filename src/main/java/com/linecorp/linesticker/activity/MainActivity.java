/*
 * Hosts the app's main screen in a drawer layout. initialize finds the drawer and menu container
 * and, on a fresh start only, places the tab fragment in the content frame and the slide menu
 * fragment in the menu frame. The drawer and menu container are exposed through getters, typed as
 * a plain DrawerLayout and LinearLayout, for other code to use.
 */
package com.linecorp.linesticker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.widget.LinearLayout;

import com.linecorp.linesticker.R;
import com.linecorp.linesticker.fragment.MainTabFragment;
import com.linecorp.linesticker.fragment.MenuSlideFragment;
import com.linecorp.linesticker.ui.HackyDrawerLayout;
import com.linecorp.linesticker.ui.RefreshAnimationHelper;
import com.linecorp.linesticker.util.AppUtils;
import com.linecorp.linesticker.util.IntentKeys;

/**
 * Main activity: a drawer layout holding the main content and the slide menu.
 */
public class MainActivity extends com.linecorp.linesticker.BaseActivity {
	private HackyDrawerLayout drawerLayout;
	private LinearLayout menuContainer;

	private MainTabFragment contentFragment;
	private long lastBackPressTime = 0L;

	private void initialize(Bundle savedInstanceState) {
		RefreshAnimationHelper.reset();
		contentFragment = new MainTabFragment();

		drawerLayout = (HackyDrawerLayout) findViewById(R.id.layout_main_drawer_layout);
		menuContainer = (LinearLayout) findViewById(R.id.layout_main_menu_container);

		// When the activity is restored from saved state, the fragment manager brings back the
		// earlier fragments, so adding them again here would stack duplicates.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().replace(R.id.layout_main_content_frame,	contentFragment, IntentKeys.TAG_MAIN_TAB).commit();
			getSupportFragmentManager().beginTransaction().add(R.id.layout_main_menu_frame,		new MenuSlideFragment()).commit();
		}
	}

	public DrawerLayout getDrawerLayout() {
		return this.drawerLayout;
	}

	public LinearLayout getMenuContainer() {
		return this.menuContainer;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// After the default back handling, AppUtils.exitAllActivities also runs, so leaving the
		// main screen goes beyond closing just this activity.
		super.onBackPressed();
		AppUtils.exitAllActivities();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initialize, which looks up views in it.
		setContentView(R.layout.layout_main);
		initialize(savedInstanceState);
	}

}
