/*
 * Carries the same three parts as UnifiedNotices: notifications, app info and board new count.
 * Here each error is a NoticeErrorDto rather than a NoticeException, and there are no ready flags.
 * Fields left unset stay null, and toString prints them as null.
 */
package jp.quatenex.common.android.notice.model;

import jp.quatenex.common.android.notice.appinfo.model.AppInfoData;
import jp.quatenex.common.android.notice.board.model.BoardNewCount;
import jp.quatenex.common.android.notice.model2.NoticeErrorDto;

public class UnifiedNoticesData
{
	public NotificationResult notifications;

	public NoticeErrorDto notificationError;

	public AppInfoData appInfo;

	public NoticeErrorDto appInfoError;

	public BoardNewCount newCount;

	public NoticeErrorDto newCountError;

	@Override
	public String toString()
	{
		return "UnifiedNoticesData [notifications=" + notifications + ", notificationError=" + notificationError
				+ ", appInfo=" + appInfo + ", appInfoError=" + appInfoError + ", newCount=" + newCount
				+ ", newCountError=" + newCountError + "]";
	}

}
