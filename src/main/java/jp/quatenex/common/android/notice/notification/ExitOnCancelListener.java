/*
 * Cancel handler for maintenance dialogs. Cancelling sends the whole task to the background
 * instead of moving on, and the notice is neither recorded nor removed, so it stays in the cache.
 */
package jp.quatenex.common.android.notice.notification;

import android.content.DialogInterface;

import jp.quatenex.common.android.notice.model.Notification;

class ExitOnCancelListener implements DialogInterface.OnCancelListener {

	final NoticeActivityHelper helper;

	public ExitOnCancelListener(NoticeActivityHelper noticeActivityHelper,
			Notification notice) {
		this.helper = noticeActivityHelper;
	}

	public void onCancel(DialogInterface dialog) {
		helper.moveTaskBack();
	}
}
