/*
 * Connects the page view's close event to the helper: onClose closes the current page notice, and
 * the helper then moves on to the next notice or finishes.
 */
package jp.quatenex.common.android.notice.notification;

import jp.quatenex.common.android.notice.view.event.CloseListener;

class DialogEventListener implements CloseListener {
	final NoticeActivityHelper helper;

	DialogEventListener(NoticeActivityHelper noticeActivityHelper) {
		this.helper = noticeActivityHelper;
	}

	@Override
	public void onClose() {
		helper.closeCurrentNotice();
	}
}
