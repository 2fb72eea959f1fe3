package jp.quatenex.common.android.notice.notification;

import jp.quatenex.common.android.notice.notification.view.NoticeEventListener;

/**
 * Connects page view close events to closing the current notice.
 */
class DialogEventListener implements NoticeEventListener {
	final NoticeActivityHelper helper;

	DialogEventListener(NoticeActivityHelper noticeActivityHelper) {
		this.helper = noticeActivityHelper;
	}

	@Override
	public void onClosed() {
		helper.closeCurrentNotice();
	}
}
