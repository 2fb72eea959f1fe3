package com.linecorp.linesticker.adapter;

import android.support.v4.app.Fragment;

import java.util.List;

/**
 * Pager adapter over a fixed list of fragments. a gives the fragment at a position and b gives the
 * page count.
 */
public class FragmentListPagerAdapter extends android.support.v4.app.t {

	private List<Fragment> fragments;
	
	public FragmentListPagerAdapter(android.support.v4.app.n fm, List<Fragment> fragments) {
		super(fm);
		// The list is kept as given, so the caller must not pass null.
		this.fragments = fragments;
	}
	
	@Override
    public Fragment a(int pos) {        
        return  fragments.get(pos);
    }

    @Override
    public int b() {
        return  fragments.size();
    }
    
}
