/*
 * Passes the whole tag list response to the screen's showTags, which takes the model itself rather
 * than an array taken out of it.
 */
package com.linecorp.linesticker.activity;

import com.android.volley.Response;
import com.linecorp.linesticker.jsonmodel.TagListJsonModel;

class OtherTagListResponseListener implements Response.Listener<TagListJsonModel> { final OtherTagListActivity activity;
    OtherTagListResponseListener(OtherTagListActivity otherTagListActivity) { this.activity = otherTagListActivity; }
    @Override public void onResponse(TagListJsonModel tagListJsonModel) { this.activity.showTags(tagListJsonModel); }
}
