/*
 * Stores notices as JSON rows in the notification database and keeps notice revision and
 * timestamps in PreferenceStore. It also holds an in-memory reference to the last loaded list.
 * mergeNotices does the main work: it writes valid incoming notices, deletes invalid ones, then
 * rebuilds the list from every stored row. The merge and the setters are synchronized on the
 * class.
 */
package jp.quatenex.common.android.notice.notification.data;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.quatenex.common.android.notice.NoticeContext;
import jp.quatenex.common.android.notice.util.Logger;
import jp.quatenex.common.android.notice.converter.JsonCodec;
import jp.quatenex.common.android.notice.converter.NoticeConverter;
import jp.quatenex.common.android.notice.db.NotificationDbHelper;
import jp.quatenex.common.android.notice.db.NotificationRow;
import jp.quatenex.common.android.notice.model.Notification;
import jp.quatenex.common.android.notice.notification.util.NoticeUtils;
import jp.quatenex.common.android.notice.version.PreferenceStore;

import org.json.JSONException;

public class NoticeDataManager {
	
	private static Logger logger = new Logger("LAN-NDManager");
	private static List<Notification> cachedNotices = new ArrayList<Notification>();

	/**
	 * Returns the same list object stored by setCachedNotices, not a copy.
	 */
	public static synchronized List<Notification> getCachedNotices() {
		return cachedNotices;
	}
	
	/**
	 * Runs in two passes. First, incoming notices that pass isValidNotification are kept and
	 * upserted, and invalid ones have their rows deleted. Then each stored row is parsed and kept
	 * if it arrived in this call or is still valid; otherwise it is deleted. For example, with
	 * incoming A valid, B invalid and stored row C now invalid, A is written, B and C are deleted,
	 * and the result is [A]. If encoding A fails, A has no row and is left out of the result.
	 */
	public static synchronized List<Notification> mergeNotices(List<Notification> notificationList, long lastRevision) {
		NotificationDbHelper dbHelper = new NotificationDbHelper(NoticeContext.getContext());
		JsonCodec<Notification> codec = new JsonCodec<Notification>(new NoticeConverter());
		List<Notification> mergedList = new ArrayList<Notification>();
		
		for (Notification noti : notificationList) {
			if (NoticeUtils.isValidNotification(noti)) {
				mergedList.add(noti);
				try {
					dbHelper.insertOrUpdate(noti.getId(), codec.toJsonString(noti), 0);
				} catch (JSONException e) {
					logger.error("mergeToNotificationListInDB id:" + noti.getId(), e);
				}
			} else {
				dbHelper.deleteNotification(noti.getId());
			}
		}
		
		List<Notification> statusNotiList = new ArrayList<Notification>();
		List<NotificationRow> selectedRows = dbHelper.selectAll();
		logger.debug("notification db size : " + selectedRows.size());
		for (NotificationRow row : selectedRows) {
			try {
				Notification noti = codec.parse(row.jsonData);
				if (noti != null) {
					// Notices that arrived in this call are kept without a second validity check.
					if (containsNotice(mergedList, noti.getId()) || NoticeUtils.isValidNotification(noti)) {
						statusNotiList.add(noti);
					} else {
						dbHelper.deleteNotification(row.notiId);
					}
				} else {
					// Rows that parse to null or fail to parse are logged but stay in the table.
					logger.error("db data to notiData error JsonData : " + row.jsonData);
				}
			} catch (JSONException e) {
				logger.error("NoticePrefData json", e);
			}
		}
		
		// Zero means no server revision was given, as on the local path, so the stored one is
		// kept.
		if (lastRevision != 0) {
			setLastRevision(lastRevision);
		}
		
		return statusNotiList;
	}
	
	public static synchronized void setLastRevision(long revision) {
		PreferenceStore.putLong("notice_last_revision", revision);
	}
	
	public static synchronized void setCachedNotices(List<Notification> list) {
		cachedNotices = list;
	}
	
	public static long getLastRevision() {
		return PreferenceStore.getLong2("notice_last_revision", 0); 
	}
	
	public static synchronized void setServerTimestamp(long timestamp) {
		PreferenceStore.putLong("notice_server_timestamp", timestamp);
	}
	
	/**
	 * Scans the list by id and stops at the first match.
	 */
	private static boolean containsNotice(List<Notification> list, long noticeId) {
		Iterator<Notification> it = list.iterator();
		boolean isAlreadyExist = false;
		while (it.hasNext()) {
			Notification noti = it.next();
			if (noti.getId() == noticeId) {
				isAlreadyExist = true;
				break;
			}
		}
		return isAlreadyExist;
	}
	
	public static long getServerTimestamp() {
		return PreferenceStore.getLong2("notice_server_timestamp", 0); 
	}
	
	public static synchronized void setLocalTimestamp(long timestamp) {
		PreferenceStore.putLong("notice_local_timestamp", timestamp);
	}
	
	public static long getLocalTimestamp() {
		return PreferenceStore.getLong2("notice_local_timestamp", 0); 
	}
	
	/**
	 * Resets the notice table and clears PreferenceStore, which holds the stored revision and
	 * timestamps.
	 */
	public static void clearNoticeData() {
		NotificationDbHelper dbHelper = new NotificationDbHelper(NoticeContext.getContext());
		dbHelper.resetTable();
		PreferenceStore.clearAll();
	}
	
}
