/*
 * A TextWatcher that copies the reply box's whole text into CommentListActivity's replyDraft after
 * each change, so the field holds the full current string.
 */
package com.linecorp.linesticker.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the comment list's replyDraft in step with the reply box.
 */
class ReplyTextWatcher implements TextWatcher {
    final CommentListActivity activity;

    ReplyTextWatcher(CommentListActivity activity) {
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
        // toString() stores a snapshot rather than the mutable Editable, which would keep
        // changing.
        activity.replyDraft = s.toString();
    }
}
