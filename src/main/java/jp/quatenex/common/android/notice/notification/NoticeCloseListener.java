/*
 * Default dialog button action: dismiss the dialog, record the notice with its own repeat flag,
 * remove it from the shared cache, then show the next notice. The link subclasses call this first
 * and add their link handling afterwards.
 */
package jp.quatenex.common.android.notice.notification;

import android.content.DialogInterface;

import jp.quatenex.common.android.notice.notification.data.NoticeDataManager;
import jp.quatenex.common.android.notice.model.Notification;
import jp.quatenex.common.android.notice.notification.util.NoticeUtils;

class NoticeCloseListener implements DialogInterface.OnClickListener {
	final NoticeActivityHelper helper;
	/**
	 * Protected so that subclasses can read the notice's link fields after super.onClick has run.
	 */
	protected Notification notice;

	public NoticeCloseListener(NoticeActivityHelper noticeActivityHelper,
			Notification notice) {
		this.helper = noticeActivityHelper;
		this.notice = notice;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		NoticeUtils.updateRecord(notice.getId(), notice.isRepeat());
		NoticeDataManager.getCachedNotices().remove(notice);
		helper.showNextNotice();
	}

}
