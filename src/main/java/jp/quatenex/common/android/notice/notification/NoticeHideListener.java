/*
 * The do-not-show button action: dismiss the dialog, record the notice, remove it from the cache
 * and show the next one, just as the close listener does.
 */
package jp.quatenex.common.android.notice.notification;

import android.content.DialogInterface;

import jp.quatenex.common.android.notice.notification.data.NoticeDataManager;
import jp.quatenex.common.android.notice.model.Notification;
import jp.quatenex.common.android.notice.notification.util.NoticeUtils;

class NoticeHideListener implements DialogInterface.OnClickListener {
	final NoticeActivityHelper helper;
	private Notification notice;

	public NoticeHideListener(NoticeActivityHelper noticeActivityHelper,
			Notification notice) {
		this.helper = noticeActivityHelper;
		this.notice = notice;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// Passes false where NoticeCloseListener passes notice.isRepeat(); this is the only
		// difference between the two listeners.
		NoticeUtils.updateRecord(notice.getId(), false);
		NoticeDataManager.getCachedNotices().remove(notice);
		helper.showNextNotice();
	}
}
