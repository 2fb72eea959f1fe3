/*
 * Holds the static checks that decide whether a notification may be shown, plus the database write
 * tied to its display. filterNotices runs an optional NoticeFilter and then isAvailableForShowing,
 * which chains status, time window, repeat interval, version targets and startup rules.
 * isValidNotification is a looser chain: it has no interval or startup check and looks only at the
 * close time. Time windows use the device clock shifted by the server offset from
 * NoticeDataManager. Repeat intervals compare the plain device clock with the read timestamp held
 * in NotificationDbHelper.
 */
package jp.quatenex.common.android.notice.notification.util;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.common.android.notice.NoticeContext;
import jp.quatenex.common.android.notice.util.Logger;
import jp.quatenex.common.android.notice.model.Notification;
import jp.quatenex.common.android.notice.model.NotificationStatus;
import jp.quatenex.common.android.notice.model.NotificationTarget;
import jp.quatenex.common.android.notice.model.NotificationType;
import jp.quatenex.common.android.notice.model.TargetType;
import jp.quatenex.common.android.notice.notification.NoticeConfig;
import jp.quatenex.common.android.notice.notification.data.NoticeDataManager;
import jp.quatenex.common.android.notice.db.NotificationDbHelper;
import jp.quatenex.common.android.notice.db.NotificationRow;
import jp.quatenex.common.android.notice.version.AppInfo;
import jp.quatenex.common.android.notice.version.PreferenceStore;
import jp.quatenex.common.android.notice.version.VersionUtils;

public class NoticeUtils
{
	/**
	 * Unit for a notice's repeat interval; the notice's interval value counts these hours.
	 */
	public static long interval = 1 * 60 * 60 * 1000; // one hour in ms
	static Logger logger = new Logger("LAN-NotificationUtil");

	public static List<Notification> filterNotices(List<Notification> origianlnoticeList, NoticeFilter filter)
	{
		List<Notification> result = new ArrayList<Notification>();
		// A null list yields an empty result; the output is a new list in input order.
		if (origianlnoticeList == null || origianlnoticeList.size() <0)
		{
			return result;
		}
		for (Notification noticeInfo : origianlnoticeList)
		{
			// A null filter skips this step, leaving only the availability checks.
			if (filter != null && !filter.accept(noticeInfo))
			{
				continue;
			}

			if (isAvailableForShowing(noticeInfo))
			{
				logger.debug("filterNoticeList add" + describe(noticeInfo));
				result.add(noticeInfo);
			}
		}
		return result;
	}

	public static void updateRecord(long noticeId, boolean isShow)
	{
		NotificationDbHelper dbHelper = new NotificationDbHelper(NoticeContext.getContext());
		if (isShow)
		{
			// A shown notice is written with the current device time; a hidden one has its row
			// removed.
			dbHelper.insertOrUpdate(noticeId, null, System.currentTimeMillis());
		}
		else
		{
			dbHelper.deleteNotification(noticeId);
			logger.debug("delete db data. noticeId -> " + noticeId);
		}
	}

	public static boolean isWithinPeriod(long openTime, long closeTime, int filterType)
	{
		// Device time corrected by the server-minus-local offset: with server 1000 and local 400,
		// 600 ms is added to the current time.
		long now = NoticeDataManager.getServerTimestamp() - NoticeDataManager.getLocalTimestamp() + System.currentTimeMillis();
		boolean isClosed = now > closeTime;
		if (isClosed)
		{
			logger.debug("filtered by close timestamp!!");
			return false;
		}
		// Only filterType 2 also requires the open time to have passed; any other value checks the
		// close time alone.
		boolean isOpened = filterType == 2 ? now >= openTime : true;
		return isOpened;

	}

	private static boolean isIntervalElapsed(long noticeId, boolean nRepeat, long nInterval)
	{
		// Non-repeating notices always pass. Repeating ones pass only when their database row was
		// never read (timestamp 0) or their interval has elapsed, and they fail when no row
		// exists.
		if (nRepeat)
		{
			NotificationDbHelper dbHelper = new NotificationDbHelper(NoticeContext.getContext());
			NotificationRow record = dbHelper.selectById(noticeId);
			if (record != null)
			{
				if (record.readTimestamp == 0)
				{
					return true;
				}
				else
				{
					// With nInterval 3 the notice is due three hours past the read time, measured
					// on the uncorrected device clock.
					long intervalTime =   interval * nInterval;
					if (System.currentTimeMillis() >= record.readTimestamp + intervalTime  )
					{
						return true;
					}
				}
			}
			else
			{
				logger.debug("isValidInterval : not exist DB!, notification id -> " + noticeId);
			}
		}
		else
		{
			return true;
		}

		return false;
	}

	public static boolean isValidNotification(Notification noticeInfo)
	{
		if (noticeInfo == null)
		{
			logger.debug("isValidNotification notice is filtered by null.");
			return false;
		}

		if (!isOpened(noticeInfo.getStatus()))
		{
			logger.debug("isValidNotification filtered by status." + describe(noticeInfo) + " status:" + noticeInfo.getStatus());
			return false;
		}

		// Type 1 checks only the close time here, so a notice that is not yet open still counts as
		// valid.
		if (!isWithinPeriod(noticeInfo.getOpenTime(), noticeInfo.getCloseTime(), 1))
		{
			logger.debug("isValidNotification filtered by close timestamp." + describe(noticeInfo) + " open:" + noticeInfo.getOpenTime() + " close:" + noticeInfo.getCloseTime());
			return false;
		}

		if (!isVersionMatched(noticeInfo, false))
		{
			logger.debug("isValidNotification filtered by version.:" + describe(noticeInfo));
			return false;
		}

		return true;
	}
	
	public static boolean isVersionMatched(Notification noticeInfo,boolean showing)
	{
		// Every target must pass; a null or empty target list matches.
		List<NotificationTarget> targets = noticeInfo.getTargets();
		if(targets != null)
		{
			for(NotificationTarget target : targets)
			{
				if(!isConditionMet(target, showing))
				{
					return false;
				}
			}
		}
		return true;
	}

	public static boolean isOpened(NotificationStatus status)
	{
		return status == NotificationStatus.OPENED;
	}

	public static boolean isConditionMet(NotificationTarget target,boolean showing)
	{
		if (target == null)
		{
			return true;
		}

		String currentVersionUpdate = null;
		int groupNumber = 3;
		// App version targets compare three version groups; any other target type uses the
		// platform version and two groups.
		if (target.getType() == TargetType.appVer)
		{
			currentVersionUpdate = AppInfo.getAppVersion();
			groupNumber = 3;
		}
		else
		{
			currentVersionUpdate = AppInfo.getPlatformVersion();
			groupNumber = 2;
		}

		String targetVersion = target.getValue();
		int result = VersionUtils.compareVersions(currentVersionUpdate, targetVersion, groupNumber);

		// The outcome rests only on the sign of the comparison result: le rejects positive, eq
		// rejects nonzero, ge rejects negative, and unknown conditions pass.
		if (target.getCondition().equalsIgnoreCase("le"))
		{
			if (result > 0)
			{
				logger.debug("filtered by " + target.getType() + " version! " + currentVersionUpdate + " le " + targetVersion);
				return false;
			}
		}
		else if (target.getCondition().equalsIgnoreCase("eq"))
		{
			// When not showing, a negative result still passes eq.
			if (!showing && result < 0)
			{
				return true;
			}
			if (result != 0)
			{
				logger.debug("filtered by " + target.getType() + " version! " + currentVersionUpdate + " eq " + targetVersion);
				return false;
			}
		}
		else if (target.getCondition().equalsIgnoreCase("ge"))
		{
			// ge is enforced only when showing.
			if (showing)
			{
				if (result < 0)
				{
					logger.debug("filtered by " + target.getType() + " version! " + currentVersionUpdate + " ge " + targetVersion);
					return false;
				}
			}
		}
		return true;
	}

	private static boolean isStartupAllowed(boolean startupOnly)
	{
		// With polling off only non-startup-only notices pass; with polling on only startup-only
		// notices pass.
		if (!NoticeConfig.getPollingEnabled())
		{
			return !startupOnly;
		}
		return startupOnly;

	}

	public static boolean isAvailableForShowing(Notification noticeInfo)
	{
		if (noticeInfo == null)
		{
			logger.debug("isAvailableShowing :  notice is filtered by null.");
			return false;
		}

		if (!isOpened(noticeInfo.getStatus()))
		{
			logger.debug("isAvailableShowing filtered by opened status:" + describe(noticeInfo));
			return false;
		}
		if (!isWithinPeriod(noticeInfo.getOpenTime(), noticeInfo.getCloseTime(), 2))
		{
			logger.debug("isAvailableShowing filtered by date." + describe(noticeInfo));
			return false;
		}
		if (!isIntervalElapsed(noticeInfo.getId(), noticeInfo.isRepeat(), noticeInfo.getInterval()))
		{
			logger.debug("isAvailableShowing filtered by Interval." + describe(noticeInfo));
			return false;
		}
		if (!isVersionMatched(noticeInfo, true))
		{
			logger.debug("isAvailableShowing filtered by version." + describe(noticeInfo));
			return false;
		}
		// Immediate notices skip the startup rule.
		if (!noticeInfo.isImmediately() && !isStartupAllowed(noticeInfo.isStartupOnly()))
		{
			logger.debug("isAvailableShowing filtered by startup only." + describe(noticeInfo));
			return false;
		}
		return true;
	}

	public static boolean isMaintenanceWhitelisted(Notification noticeInfo)
	{
		if (noticeInfo.getType() == NotificationType.maintenance)
		{
			// True only for maintenance notices when the stored white_list preference is set; it
			// defaults to false.
			boolean whitelisted = PreferenceStore.getBoolean2("white_list", false);
			return whitelisted;
		}
		else
		{
			return false;
		}
	}

	private static String describe(Notification noticeInfo)
	{
		return " id:" + noticeInfo.getId() + " type:" + noticeInfo.getType() + " title:" + noticeInfo.getTitle();
	}
}
