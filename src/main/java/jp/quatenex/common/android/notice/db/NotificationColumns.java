/*
 * Column names for the notification_pref table. The columns array fixes the order of the full-row
 * projection that NotificationDbHelper queries with.
 */
package jp.quatenex.common.android.notice.db;

import android.provider.BaseColumns;

final class NotificationColumns implements BaseColumns
{
	public static final String NOTI_ID = "noti_id";
	public static final String JSON_DATA = "noti_json_data";
	public static final String READ_TIMESTAMP = "noti_read_timestamp";

	public static final String[] columns = new String[] { _ID, NOTI_ID, JSON_DATA, READ_TIMESTAMP };
}
