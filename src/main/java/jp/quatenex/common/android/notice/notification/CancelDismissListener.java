/*
 * Cancel handler for system and update dialogs. When the dialog is cancelled, it records the
 * notice with its repeat flag, drops it from the shared notice cache, and asks the helper to show
 * the next one.
 */
package jp.quatenex.common.android.notice.notification;

import android.content.DialogInterface;

import jp.quatenex.common.android.notice.notification.data.NoticeDataManager;
import jp.quatenex.common.android.notice.model.Notification;
import jp.quatenex.common.android.notice.notification.util.NoticeUtils;

class CancelDismissListener implements DialogInterface.OnCancelListener {
	final NoticeActivityHelper helper;
	private Notification notice;

	public CancelDismissListener(NoticeActivityHelper noticeActivityHelper,
			Notification notice) {
		this.helper = noticeActivityHelper;
		this.notice = notice;
	}

	public void onCancel(DialogInterface dialog) {
		NoticeUtils.updateRecord(notice.getId(), notice.isRepeat());
		// The notice must be removed before showNextNotice runs. That method picks the first
		// in-period notice from this same cache, so leaving it there would show the same notice
		// again.
		NoticeDataManager.getCachedNotices().remove(notice);
		helper.showNextNotice();
	}
}
