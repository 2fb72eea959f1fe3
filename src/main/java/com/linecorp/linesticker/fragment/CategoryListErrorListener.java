/*
 * Handles a failed category-list request. The loading indicator is dismissed first. Network and
 * timeout failures then get the fragment's network-error view, and every other error type goes to
 * the shared Volley error display.
 */
package com.linecorp.linesticker.fragment;

import com.linecorp.linesticker.util.AppUtils;

class CategoryListErrorListener implements com.android.volley.Response.ErrorListener {
    final CategoryFragment fragment;
    
    CategoryListErrorListener(final CategoryFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        this.fragment.dismissLoading();
        if ((error instanceof com.android.volley.NetworkError) || (error instanceof com.android.volley.TimeoutError)) {
            this.fragment.showNetworkError();
        } else {
            AppUtils.showVolleyError(this.fragment.context, error);
        }
    }
}
