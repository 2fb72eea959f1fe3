package com.linecorp.linesticker.activity;

/**
 * Ends the pull-to-refresh view's load-more on the search result screen.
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
        activity.pullToRefreshView.cancelLoadMore();
    }
}
