package com.linecorp.linesticker.activity;

import com.android.volley.x;
import com.linecorp.linesticker.jsonmodel.TagListJsonModel;

class OtherTagListResponseListener implements x<TagListJsonModel> { final OtherTagListActivity activity;
    OtherTagListResponseListener(OtherTagListActivity otherTagListActivity) { this.activity = otherTagListActivity; }
    /**
     * Passes the whole response to the activity to render.
     */
    @Override public void a(TagListJsonModel tagListJsonModel) { this.activity.showTags(tagListJsonModel); }
}
