/*
 * Sorts a notification list in place by descending id; Collections.sort keeps equal ids in their
 * input order.
 */
package jp.quatenex.common.android.notice.notification.util;

import java.util.Collections;
import java.util.List;

import jp.quatenex.common.android.notice.model.Notification;

public class NoticeSorter
{
	/** 리스트를 ID역순으로 정렬 */
	public static void sortNotices(List<Notification> noticeList)
	{
		Collections.sort(noticeList, new NoticeComparator());
	}
}
