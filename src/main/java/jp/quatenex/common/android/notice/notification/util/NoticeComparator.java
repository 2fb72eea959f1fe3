/*
 * Orders notifications by descending id for sorting.
 */
package jp.quatenex.common.android.notice.notification.util;

import java.util.Comparator;

import jp.quatenex.common.android.notice.model.Notification;

class NoticeComparator implements Comparator
{

	/** id역순 */
	public int compareById(Notification lInfo, Notification rInfo)
	{
		// Returning 1 when the left id is smaller puts larger ids first, so ids 3 and 7 sort as 7,
		// 3.
		if (lInfo.getId() < rInfo.getId())
		{
			return 1;
		}else if (lInfo.getId() > rInfo.getId())
		{
			return -1;
		}
		return 0;
	}

	@Override
	public int compare(Object leftObj, Object rightObj)
	{
		return compareById((Notification) leftObj, (Notification) rightObj);
	}
	
}
