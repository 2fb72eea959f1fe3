/*
 * Collects three separately fetched parts: notifications, app info and the board new count. Each
 * part has its own ready flag (initially false), a result and a NoticeException, so one part can
 * be filled while another is still pending or has failed. toString omits the ready flags.
 */
package jp.quatenex.common.android.notice.model;

import jp.quatenex.common.android.notice.appinfo.model.AppInfoData;
import jp.quatenex.common.android.notice.board.model.BoardNewCount;
import jp.quatenex.common.android.notice.model2.NoticeException;

public class UnifiedNotices
{
	public boolean notificationsReady = false;

	public NotificationResult notifications;

	public NoticeException notificationError;

	public boolean appInfoReady = false;

	public AppInfoData appInfo;

	public NoticeException appInfoError;

	public boolean newCountReady = false;

	public BoardNewCount newCount;

	public NoticeException newCountError;

	@Override
	public String toString()
	{
		return "UnifiedNotices [notifications=" + notifications + ", notificationError=" + notificationError
				+ ", appInfo=" + appInfo + ", appInfoError=" + appInfoError + ", newCount=" + newCount
				+ ", newCountError=" + newCountError + "]";
	}

}
