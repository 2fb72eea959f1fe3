/*
 * Kinds of notification. parse lower-cases its input with the default locale and maps null or
 * unmatched text to undefined.
 */
package jp.quatenex.common.android.notice.model;

import java.util.Locale;

public enum NotificationType
{
	update, system, forceupdate, maintenance, page, banner, undefined;

	public static NotificationType parse(String typeStr)
	{
		try
		{
			return valueOf(typeStr.toLowerCase(Locale.getDefault()));
		}
		catch (Exception e)
		{
			return undefined;
		}
	}

}
