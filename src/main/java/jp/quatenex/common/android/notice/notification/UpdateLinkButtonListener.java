/*
 * Update button for an update dialog that can be dismissed. The inherited close logic runs first:
 * it records and removes the notice and shows the next one. Then the button tries Google Play with
 * the market link and falls back to a browser with the link URL when Play reports failure. Unlike
 * the forced variant, it does not move the task to the background.
 */
package jp.quatenex.common.android.notice.notification;

import android.content.DialogInterface;

import jp.quatenex.common.android.notice.model.Notification;
import jp.quatenex.common.android.notice.version.LanLinkUtil;

class UpdateLinkButtonListener extends NoticeCloseListener {
	/**
	 * Holds the same helper as the inherited field; onClick never reads it.
	 */
	final NoticeActivityHelper helper3;

	public UpdateLinkButtonListener(
			NoticeActivityHelper noticeActivityHelper, Notification notice) {
		super(noticeActivityHelper, notice);
		this.helper3 = noticeActivityHelper;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		super.onClick(dialog, which);
		String url = notice.getLinkUrl();
		String marketUrl = notice.getMarketAppLink();
		NoticeActivityHelper.logger.debug("UpdateLinkButtonClickListener linkUrl:" + url
				+ " marketUrl:" + marketUrl);
		boolean linked = LanLinkUtil.openGooglePlay(
				NoticeController.getCurrentActivity(), marketUrl);
		if (linked == false) {
			LanLinkUtil.sendToBrowser(NoticeController.getCurrentActivity(), url);
		}
	}
}
