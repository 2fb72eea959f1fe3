/*
 * Passes a notification through only when it is flagged immediate or is of maintenance or
 * forceupdate type, so those two types are shown whatever the flag says.
 */
package jp.quatenex.common.android.notice.notification.util;

import jp.quatenex.common.android.notice.model.Notification;
import jp.quatenex.common.android.notice.model.NotificationType;

public class ImmediateFilter implements NoticeFilter
{

	@Override
	public boolean accept(Notification noticeInfo)
	{
		final NotificationType type = noticeInfo.getType();
		boolean isAvailable = noticeInfo.isImmediately() || NotificationType.maintenance == type || NotificationType.forceupdate == type;
		// Only rejections are logged.
		if (!isAvailable)
		{
			NoticeUtils.logger.debug("filtered by ImmediatelyFilter. id:" + noticeInfo.getId() + " type:" + noticeInfo.getType() + " title:" + noticeInfo.getTitle());
		}
		return isAvailable;
	}

}
