/*
 * Lifecycle states of a notification. parse upper-cases its input with the default locale and
 * returns UNDEFINED for null or unmatched text.
 */
package jp.quatenex.common.android.notice.model;

import java.util.Locale;

public enum NotificationStatus
{
	OPENED, CLOSED, SCHEDULED, NONE, PREOPEN, UNDEFINED;

	public static NotificationStatus parse(String statusStr)
	{
		try
		{
			return valueOf(statusStr.toUpperCase(Locale.getDefault()));
		}
		catch (Exception e)
		{
			return UNDEFINED;
		}
	}
}
