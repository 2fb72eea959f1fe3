/*
 * Shows the slide menu's notice marker when the notice board reports a new count above zero. A
 * failed request or a count of zero leaves the marker as it was.
 */
package com.linecorp.linesticker.fragment;

import android.view.View;

import jp.quatenex.common.android.notice.ResultListener;
import jp.quatenex.common.android.notice.board.model.BoardNewCount;
import jp.quatenex.common.android.notice.model2.NoticeCallbackResult;

class MenuNoticeListener implements ResultListener<BoardNewCount> {
    final MenuSlideFragment fragment;


    MenuNoticeListener(MenuSlideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, NoticeCallbackResult<BoardNewCount> result) {
        if (success) {
            if (result.getData().getNewCount() > 0) {
                fragment.noticeNewIcon.setVisibility(View.VISIBLE);
            }
        }
    }

}
