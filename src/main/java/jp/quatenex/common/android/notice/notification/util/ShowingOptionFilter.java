package jp.quatenex.common.android.notice.notification.util;

import java.util.List;

import jp.quatenex.common.android.notice.model.Notification;
import jp.quatenex.common.android.notice.model.NotificationType;

public class ShowingOptionFilter implements NoticeFilter
{

	/**
	 * Public and reassignable after construction; an empty list rejects every notification.
	 */
	public List<NotificationType> allowedTypes = null;

	/**
	 * Keeps only notifications whose type is in the given list; a null list accepts every type.
	 */
	public ShowingOptionFilter(List<NotificationType> allowedTypeList)
	{
		allowedTypes = allowedTypeList;
	}

	@Override
	public boolean accept(Notification noticeInfo)
	{
		boolean isAvailable = true;
		if (allowedTypes != null)
		{
			isAvailable = allowedTypes.contains(noticeInfo.getType());
		}
		// Rejections are logged through the shared NoticeUtils logger.
		if (!isAvailable)
		{
			NoticeUtils.logger.debug("filtered by ShowingOptionFilter. id:" + noticeInfo.getId() + " type:" + noticeInfo.getType() + " title:" + noticeInfo.getTitle());
		}
		return isAvailable;
	}

}
