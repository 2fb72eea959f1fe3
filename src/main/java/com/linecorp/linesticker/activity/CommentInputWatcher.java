/*
 * A TextWatcher that copies the comment box's whole text into TagDetailActivity's inputText after
 * every change, so the field holds the full current string and not a delta.
 */
package com.linecorp.linesticker.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the tag detail screen's inputText in step with the comment box.
 */
class CommentInputWatcher implements TextWatcher {
    final TagDetailActivity activity;

    CommentInputWatcher(TagDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // toString() takes a snapshot; keeping the Editable itself would hold a mutable buffer
        // that changes with later typing.
        activity.inputText = s.toString();
    }
}
