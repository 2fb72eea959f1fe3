/*
 * Show-contents button of a maintenance dialog. It dismisses the dialog, opens the notice's link
 * URL in a browser on the current activity, and sends the task to the background. The notice is
 * not recorded or removed, so it stays in the cache.
 */
package jp.quatenex.common.android.notice.notification;

import android.content.DialogInterface;

import jp.quatenex.common.android.notice.model.Notification;
import jp.quatenex.common.android.notice.version.LanLinkUtil;

class LinkButtonListener implements DialogInterface.OnClickListener {
	final NoticeActivityHelper helper;
	private Notification notice;

	public LinkButtonListener(NoticeActivityHelper noticeActivityHelper,
			Notification notice) {
		this.helper = noticeActivityHelper;
		this.notice = notice;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		LanLinkUtil.sendToBrowser(
				NoticeController.getCurrentActivity(), notice.getLinkUrl());
		helper.moveTaskBack();
	}
}
