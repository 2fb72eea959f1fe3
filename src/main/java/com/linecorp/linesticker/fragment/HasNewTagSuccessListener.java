/*
 * Handles the result of the new-tag check. A newest-tag id other than "-1" puts the server's
 * message on the featured button, makes it visible and stops polling. "-1" means nothing new, and
 * polling is started again.
 */
package com.linecorp.linesticker.fragment;

import android.util.Log;
import android.view.View;

import com.linecorp.linesticker.jsonmodel.HasNewTagJsonModel;

class HasNewTagSuccessListener implements com.android.volley.Response.Listener<HasNewTagJsonModel> {
    final HomeFragment tagFragment;
    
    HasNewTagSuccessListener(final HomeFragment tagFragment) {
        this.tagFragment = tagFragment;
    }
    
    @Override
    public void onResponse(HasNewTagJsonModel result) {
        // The current list type is recorded as the default before the result is examined, on both
        // branches.
        this.tagFragment.defaultListType = this.tagFragment.listType;
        String newTagId = result.getNewestTagId();
        Log.d(HomeFragment.logTag, result.getMessage()
                + "==>" + newTagId);
        if (!"-1".equals(newTagId)) {
            this.tagFragment.featuredButton.setText(result.getMessage());
            this.tagFragment.featuredButton
                    .setVisibility(View.VISIBLE);
            this.tagFragment.stopNewTagPolling();
        } else {
            this.tagFragment.startNewTagPolling();
        }
    }
}
