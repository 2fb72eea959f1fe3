/*
 * On a failed tag-list load, re-enables the home fragment's tabs and then hands the error to the
 * fragment's load-error display.
 */
package com.linecorp.linesticker.fragment;

class TagListErrorListener implements com.android.volley.Response.ErrorListener {
    final HomeFragment tagFragment;

    TagListErrorListener(final HomeFragment tagFragment) {
        this.tagFragment = tagFragment;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        this.tagFragment.setTabsEnabled(true);
        this.tagFragment.showLoadError(error);
    }
}
