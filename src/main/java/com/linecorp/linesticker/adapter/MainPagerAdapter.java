/*
 * Backs the main view pager with four fixed pages, created in this order: home, sticker list, rank
 * and category. FragmentPagerAdapter calls getItem only when it holds no fragment for a position.
 */
package com.linecorp.linesticker.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.linecorp.linesticker.BaseFragment;
import com.linecorp.linesticker.fragment.CategoryFragment;
import com.linecorp.linesticker.fragment.HomeFragment;
import com.linecorp.linesticker.fragment.RankFragment;
import com.linecorp.linesticker.fragment.StickerListFragment;

public class MainPagerAdapter extends FragmentPagerAdapter {
	public MainPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		BaseFragment frag = null;
		switch (position) {
		case 0:
			frag = new HomeFragment();
			break;
		case 1:
			frag = new StickerListFragment();
			break;
		case 2:
			frag = new RankFragment();
			break;
		case 3:
			frag = new CategoryFragment();
			break;
		// Any position outside 0 to 3 yields null.
		default:
			break;
		}
		return frag;
	}

	@Override
	public int getCount() {
		// Must match the number of cases above.
		return 4;
	}
}
