/*
 * Dismisses the dialog and sends the task to the background through the helper. The notice is
 * neither recorded nor removed, so the cache is left unchanged.
 */
package jp.quatenex.common.android.notice.notification;

import android.content.DialogInterface;

class TerminateListener implements DialogInterface.OnClickListener {
	final NoticeActivityHelper helper;

	TerminateListener(NoticeActivityHelper noticeActivityHelper) {
		this.helper = noticeActivityHelper;
	}

	public void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
		helper.moveTaskBack();
	}
}
