/*
 * Plain holder for one notification_pref row, filled by NotificationDbHelper's select methods.
 */
package jp.quatenex.common.android.notice.db;

public class NotificationRow
{
	public long notiId;
	public String jsonData;
	public long readTimestamp;
}
