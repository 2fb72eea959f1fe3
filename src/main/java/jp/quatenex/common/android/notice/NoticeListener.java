package jp.quatenex.common.android.notice;

import jp.quatenex.common.android.notice.model.Notification;

/**
 * The app's listener: besides the notice activity's callbacks it receives banner notices, which
 * the app shows itself, and LAN scheme links the library does not handle.
 */
public abstract class NoticeListener implements NoticeCallback {
	public abstract void onReceiveBanner(Notification notice);

	public abstract void onLanScheme(String url);
}
