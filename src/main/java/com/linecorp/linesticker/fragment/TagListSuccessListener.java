/*
 * Stores the paging position from a tag-list response and shows its stickers. The next tag id and
 * next page are saved on the fragment before the tabs are re-enabled and the stickers are handed
 * over for display.
 */
package com.linecorp.linesticker.fragment;

import com.linecorp.linesticker.model.TagListResultData;

class TagListSuccessListener implements com.android.volley.Response.Listener<TagListResultData> {
    final HomeFragment tagFragment;
    
    TagListSuccessListener(final HomeFragment tagFragment) {
        this.tagFragment = tagFragment;
    }
    
    @Override
    public void onResponse(TagListResultData result) {
        this.tagFragment.lastTagId = result.getNextTagId();
        this.tagFragment.page = result.getNextPage();
        
        this.tagFragment.setTabsEnabled(true);
        this.tagFragment.showStickerList(result.getStickers());
    }
}
