/*
 * Forwards every click on the view it is attached to straight to the add-tag screen's
 * onAddTagClicked handler.
 */
package com.linecorp.linesticker.activity;

import android.view.View;

class AddTagClickListener implements View.OnClickListener { final AddTagActivity activity;
    AddTagClickListener(AddTagActivity addTagActivity) { this.activity = addTagActivity; }
    @Override public void onClick(View v) { this.activity.onAddTagClicked(); }
}
