package com.linecorp.linesticker.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter over a fixed list of fragments. getItem gives the fragment at a position and
 * getCount gives the page count.
 */
public class FragmentListPagerAdapter extends FragmentPagerAdapter {

	private List<Fragment> fragments;
	
	public FragmentListPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		// The list is kept as given, so the caller must not pass null.
		this.fragments = fragments;
	}
	
	@Override
    public Fragment getItem(int pos) {        
        return  fragments.get(pos);
    }

    @Override
    public int getCount() {
        return  fragments.size();
    }
    
}
