/*
 * Passes a parsed category list to the fragment. Any exception while handling it is shown as a
 * network error, and the finally block dismisses loading whether handling succeeds or throws.
 */
package com.linecorp.linesticker.fragment;

import com.linecorp.linesticker.jsonmodel.CategoryListJsonModel;

class CategoryListSuccessListener implements com.android.volley.Response.Listener<CategoryListJsonModel> {
    final CategoryFragment fragment;

    CategoryListSuccessListener(final CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(CategoryListJsonModel jsonModel) {
        try {
            fragment.handleCategories(jsonModel);
        } catch(Exception e) {
            fragment.showNetworkError();
        } finally {
            fragment.dismissLoading();
        }
    }
}
