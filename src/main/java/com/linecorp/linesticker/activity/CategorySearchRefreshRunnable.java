package com.linecorp.linesticker.activity;

/**
 * Runs the pull-to-refresh view's d() on the search result screen.
 */
class CategorySearchRefreshRunnable implements Runnable
{
    final CategorySearchResultActivity activity;

    CategorySearchRefreshRunnable(CategorySearchResultActivity categorySearchResultActivity)
    {
        this.activity = categorySearchResultActivity;
    }

    @Override
    public void run()
    {
        activity.pullToRefreshView.d();
    }
}
