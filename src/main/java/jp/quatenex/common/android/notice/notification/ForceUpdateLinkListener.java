/*
 * Action for the single Update button of a force-update dialog. It dismisses the dialog and tries
 * to open Google Play with the market link. If that reports failure, it opens a browser instead.
 * Finally it moves the task to the background; the notice is not recorded or removed from the
 * cache.
 */
package jp.quatenex.common.android.notice.notification;

import android.content.DialogInterface;

import jp.quatenex.common.android.notice.model.Notification;
import jp.quatenex.common.android.notice.util.StringUtils;
import jp.quatenex.common.android.notice.version.LanLinkUtil;

class ForceUpdateLinkListener implements DialogInterface.OnClickListener {
	final NoticeActivityHelper helper;
	private Notification notice;

	public ForceUpdateLinkListener(NoticeActivityHelper noticeActivityHelper,
			Notification notice) {
		this.helper = noticeActivityHelper;
		this.notice = notice;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

		String url = notice.getLinkUrl();
		String marketUrl = notice.getMarketAppLink();
		NoticeActivityHelper.logger
				.debug("ForceUpdateLinkButtonListener linkUrl:" + url
						+ " market:" + marketUrl);
		boolean linked = LanLinkUtil.openGooglePlay(
				NoticeController.getCurrentActivity(), marketUrl);
		// Browser fallback choice: if Play fails and the link URL is non-empty, the browser gets
		// the link URL; if the link URL is empty, the browser gets the market link.
		if (linked == false) {
			if (StringUtils.isEmpty(url) == false) {
				marketUrl = url;
			}
			LanLinkUtil.sendToBrowser(
					NoticeController.getCurrentActivity(), marketUrl);
		}
		helper.moveTaskBack();
	}
}
