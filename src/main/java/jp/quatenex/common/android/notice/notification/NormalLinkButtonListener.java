/*
 * Link button for system dialogs. It first runs the normal close path, then follows the notice's
 * link URL if one is set. The URL is tried as an http link first, then as an app scheme, and only
 * if both fail is it passed to LanLinkUtil.notifyListener. An empty URL makes this the same as a
 * plain close.
 */
package jp.quatenex.common.android.notice.notification;

import android.content.DialogInterface;

import jp.quatenex.common.android.notice.model.Notification;
import jp.quatenex.common.android.notice.util.StringUtils;
import jp.quatenex.common.android.notice.version.LanLinkUtil;

class NormalLinkButtonListener extends NoticeCloseListener {

	final NoticeActivityHelper helper2;

	public NormalLinkButtonListener(NoticeActivityHelper noticeActivityHelper,
			Notification notice) {
		super(noticeActivityHelper, notice);
		this.helper2 = noticeActivityHelper;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The close logic runs first, so the notice is already recorded and removed, and the next
		// notice (or finishActivity) has already started before the link is opened.
		super.onClick(dialog, which);
		final String url = notice.getLinkUrl();
		NoticeActivityHelper.logger.debug("NormalLinkButton url -> " + url);
		if (!StringUtils.isEmpty(url)) {
			if (!LanLinkUtil.openHttpUrl(NoticeController.getCurrentActivity(), url)) {
				if (!LanLinkUtil.handleLanScheme(NoticeController.getCurrentActivity(), url)) {
					LanLinkUtil.notifyListener(url);
				}
			}
		}
	}
}
