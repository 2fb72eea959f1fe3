/*
 * After a tag delete succeeds, hides the progress dialog, sets reloadPending, returns result code
 * 12 to the calling screen and finishes the edit screen.
 */
package com.linecorp.linesticker.activity;

import com.android.volley.Response;
import com.linecorp.linesticker.jsonmodel.TagDeleteJsonModel;

class TagDeleteSuccessListener implements Response.Listener<TagDeleteJsonModel> { final MyTagListEditActivity activity;
    TagDeleteSuccessListener(MyTagListEditActivity myTagListEditActivity) { this.activity = myTagListEditActivity; }
    @Override public void onResponse(TagDeleteJsonModel tagDeleteJsonModel) { this.activity.hideProgressDialog(); this.activity.reloadPending = true; this.activity.setResult(12); this.activity.finish(); }
}
