/*
 * Predicate each filter implements to keep or drop a notification.
 */
package jp.quatenex.common.android.notice.notification.util;

import jp.quatenex.common.android.notice.model.Notification;

public interface NoticeFilter
{
	boolean accept(Notification noticeInfo);
}
