/*
 * Finishes the sub-category screen when its back control is clicked.
 */
package com.linecorp.linesticker.activity;

import android.view.View;

class CategorySubBackClickListener implements View.OnClickListener
{
    final CategorySubActivity activity;

    CategorySubBackClickListener(CategorySubActivity categorySubActivity)
    {
        this.activity = categorySubActivity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
