/*
 * Pages a guide screen's prebuilt views through a ViewPager by reading the activity's pageViews
 * list on each call, so that list must keep its size while the pager shows it.
 */
package com.linecorp.linesticker.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class GuidePagerAdapter extends PagerAdapter { final GuideActivity activity; GuidePagerAdapter(GuideActivity guideActivity) { this.activity = guideActivity; }
    @Override public void destroyItem(ViewGroup container, int position, Object object) { container.removeView((View) this.activity.pageViews.get(position)); }
    /**
     * Each page's key object is the view itself, so comparing identity is enough.
     */
    @Override public boolean isViewFromObject(View view, Object obj) { return view == obj; }
    @Override public int getCount() { return this.activity.pageViews.size(); }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Index 0 puts the page view at the front of the container's children, and the same view
        // is returned as its key.
        container.addView((View) this.activity.pageViews.get(position), 0);
        return this.activity.pageViews.get(position);
    }
}
