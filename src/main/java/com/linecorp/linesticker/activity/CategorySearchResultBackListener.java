/*
 * Closes the search result screen by finishing the activity when the back control is clicked.
 */
package com.linecorp.linesticker.activity;

import android.view.View;

class CategorySearchResultBackListener implements View.OnClickListener
{
    final CategorySearchResultActivity activity;

    CategorySearchResultBackListener(CategorySearchResultActivity categorySearchResultActivity)
    {
        this.activity = categorySearchResultActivity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
