/*
 * Opens MyPageActivity for the notice bound when this listener was created, passing the first
 * user's suid, nickname and URL as extras.
 */
package com.linecorp.linesticker.ui.notice;

import android.content.Intent;
import android.view.View;

import com.linecorp.linesticker.activity.MyPageActivity;
import com.linecorp.linesticker.model.NoticeModel;
import com.linecorp.linesticker.model.NoticeUserModel;
import com.linecorp.linesticker.util.IntentKeys;

class NoticeUserClickListener implements View.OnClickListener {

    final NoticeAdapter adapter;
    private final NoticeModel notice;

    NoticeUserClickListener(NoticeAdapter adapter, NoticeModel notice) {
        this.adapter = adapter;
        this.notice = notice;
    }

    @Override
    public void onClick(View v) {
        // This is always the first user, whose avatar is the one NoticeAdapter shows on the row,
        // even when the notice names several users.
        NoticeUserModel user = notice.getUser1();
        Intent intent = new Intent();
        intent.putExtra(IntentKeys.EXTRA_SUID, user.getSuid());
        // The nickname goes in the name slot, as in BubblePopAdapter.
        intent.putExtra(IntentKeys.EXTRA_NAME, user.getNickname());
        intent.putExtra(IntentKeys.EXTRA_URL, user.getUrl());
        intent.setClass(adapter.popup.context, MyPageActivity.class);
        adapter.popup.context.startActivity(intent);
    }

}
