/*
 * Loads notices on a background thread, then reports them and may show them on the main thread.
 * doInBackground runs loadNotices. That method either rebuilds the result from the local database
 * and preferences, or fetches one combined summary from the server, merges it through
 * NoticeDataManager and falls back to stored values for each part. filterNotices narrows the
 * merged list and deletes the rows it discards. onPostExecute runs handleResult, which depends on
 * the type: SHOW and GET reach the callback, and SHOW and POLLING cache the list and try to
 * display it.
 */
package jp.quatenex.common.android.notice.notification;

import android.content.Intent;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.common.android.notice.NoticeContext;
import jp.quatenex.common.android.notice.NoticeHandler;
import jp.quatenex.common.android.notice.ResultListener;
import jp.quatenex.common.android.notice.url.NoticeUrls;
import jp.quatenex.common.android.notice.appinfo.model.AppInfoData;
import jp.quatenex.common.android.notice.board.model.BoardNewCount;
import jp.quatenex.common.android.notice.util.Logger;
import jp.quatenex.common.android.notice.converter.JsonCodec;
import jp.quatenex.common.android.notice.converter.NoticeSummaryConverter;
import jp.quatenex.common.android.notice.model2.ErrorCallbackResult;
import jp.quatenex.common.android.notice.model2.ErrorType;
import jp.quatenex.common.android.notice.model2.NoticeCallbackResult;
import jp.quatenex.common.android.notice.model2.NoticeErrorDto;
import jp.quatenex.common.android.notice.model2.NoticeException;
import jp.quatenex.common.android.notice.model2.NoticeResponse;
import jp.quatenex.common.android.notice.notification.data.NoticeDataManager;
import jp.quatenex.common.android.notice.notification.data.NoticeRequest;
import jp.quatenex.common.android.notice.db.NotificationDbHelper;
import jp.quatenex.common.android.notice.model.Notification;
import jp.quatenex.common.android.notice.model.NotificationResult;
import jp.quatenex.common.android.notice.model.UnifiedNotices;
import jp.quatenex.common.android.notice.model.UnifiedNoticesData;
import jp.quatenex.common.android.notice.notification.util.ImmediateFilter;
import jp.quatenex.common.android.notice.notification.util.NoticeFilter;
import jp.quatenex.common.android.notice.notification.util.NoticeSelector;
import jp.quatenex.common.android.notice.notification.util.NoticeUtils;
import jp.quatenex.common.android.notice.notification.util.ShowingOptionFilter;
import jp.quatenex.common.android.notice.version.PreferenceStore;
import jp.quatenex.common.android.notice.version.ProcessChecker;

public class NoticeTask extends AsyncTask<Void, Void, NoticeCallbackResult<UnifiedNotices>> {
	
	private static Logger logger = new Logger("LAN-NotificationTask");

	/**
	 * When false, loadNotices uses only stored data and makes no request.
	 */
	boolean remoteCall;
	/**
	 * If its types list is non-null, tasks that are not POLLING use it to build a
	 * ShowingOptionFilter.
	 */
	NoticeResponse request;
	ResultListener<UnifiedNotices> callback;
	
	NoticeTaskType type;
	/**
	 * This group name is sent with the server request and is also the key of the stored new count.
	 */
	final String tag = "notice";

	public NoticeTask (NoticeTaskType type, boolean remoteCall, NoticeResponse request, ResultListener<UnifiedNotices> callback) {
		this.type = type;
		this.remoteCall = remoteCall;
		this.callback = callback;
		this.request = request;
	}
	
	/**
	 * Picks the filter by task type: POLLING uses ImmediateFilter, and other types use a
	 * ShowingOptionFilter over request.types, or null when no types are given. NoticeSelector then
	 * splits the filtered list. Discarded notices lose their database rows, so the next local
	 * merge does not read them back. Only the kept notices are returned.
	 */
	private List<Notification> filterNotices(List<Notification> notices) {
		synchronized (this) {
			NoticeFilter typeFilter = request.types != null ? new ShowingOptionFilter(request.types) : null;
			NoticeFilter filter = (type == NoticeTaskType.POLLING) ? new ImmediateFilter() : typeFilter;
			List<Notification> filteredList = NoticeUtils.filterNotices(notices, filter);
			NoticeSelector selector = new NoticeSelector(filteredList);
			List<Notification> discarded = selector.getDiscarded();
			NotificationDbHelper dbHelper = new NotificationDbHelper(NoticeContext.getContext());
			for (Notification n : discarded) {
				dbHelper.deleteNotification(n.getId());
			}
			return selector.getNotices();
		}
	}
	
	/**
	 * Used on the local path. Each of the three parts is marked ready with its value, or not ready
	 * with a NO_DATA error, so callers can use whichever parts exist. The notification part counts
	 * as missing when its list is null.
	 */
	private NoticeCallbackResult<UnifiedNotices> buildResult(NotificationResult notifications, BoardNewCount newCount, AppInfoData appInfo) { 
        UnifiedNotices result = new UnifiedNotices();
		if (notifications != null && notifications.getNotifications() != null) {
			result.notificationsReady = true;
			result.notifications = notifications;
		} else {
			result.notificationsReady = false;
			result.notificationError = new NoticeException(ErrorType.NO_DATA, "notice empty");
		}
		if (newCount != null) {
			result.newCountReady = true;
			result.newCount = newCount;
		} else {
			result.newCountReady = false;
			result.newCountError = new NoticeException(ErrorType.NO_DATA, "newCount empty");
		}
		if (appInfo != null) {
			result.appInfoReady = true;
			result.appInfo = appInfo;
		} else {
			result.appInfoReady = false;
			result.appInfoError = new NoticeException(ErrorType.NO_DATA, "appInfo empty");
		}
		return new NoticeCallbackResult<UnifiedNotices>(result);
	}
	
	/**
	 * Returns true whenever the app and its process are both in the foreground, whether this call
	 * launches the notice activity or a launch is already marked busy. It returns false only in
	 * the background, and handleResult then shows the board instead.
	 */
	private boolean tryShowNotice() {
		boolean shown = false;
		if (ProcessChecker.isAppInForeground() && 
			ProcessChecker.isAppProcessForeground()) {
			synchronized (this) {
				if (!NoticeController.getBusy()) {
					NoticeController.setBusy(true);
					Intent intent = new Intent(NoticeContext.getContext(), NoticeConfig.getTargetClass());
					// This flag lets startActivity run from a context that is not an Activity.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					NoticeContext.getContext().startActivity(intent);
					shown = true;
				} else {
					shown = true;
				}
			}
		} else {
			shown = false;
		}
		return shown;
	}
	
	/**
	 * With remoteCall false, no server notices are passed in, so the merge only reads back and
	 * rechecks stored rows. With remoteCall true, one request fetches notifications, new count and
	 * app info together.
	 */
	protected NoticeCallbackResult<UnifiedNotices> loadNotices(Void... params) {
		logger.debug("NotificationTask remoteCall:" + remoteCall + " type:" + type.name());
		NoticeCallbackResult<UnifiedNotices> result = null;
		// The context is fetched only to detect that it is unset. Any exception becomes an
		// ILLEGAL_PARAMETER result before the database or preferences are touched.
		try {
			NoticeContext.getContext();
		} catch (Exception e) {
			logger.error("NotificationTask context is null");
			NoticeException error = new NoticeException(ErrorType.ILLEGAL_PARAMETER, "context is null");
			return new NoticeCallbackResult<UnifiedNotices>(error); 
		}
		
		if (!remoteCall) {
			List<Notification> previousData = new ArrayList<Notification>();
			// An empty list with revision 0 makes mergeNotices skip its insert pass and leaves the
			// stored revision as it is.
			List<Notification> mergedList = NoticeDataManager.mergeNotices(previousData, 0);
			logger.debug("mergedList count : " + mergedList.size());
			
			BoardNewCount newCount = PreferenceStore.getDocumentCount(tag, false);
			AppInfoData appInfo = PreferenceStore.getAppInfo(false);
			// These values were saved by an earlier remote load. If they were never saved, the
			// defaults false and 0 apply.
			boolean whiteList = PreferenceStore.getBoolean2("white_list", false);
			long serverTimestamp = PreferenceStore.getLong2("notice_server_timestamp", 0);
			long lastRevision = PreferenceStore.getLong2("notice_last_revision", 0);
			List<Notification> filteredList = filterNotices(mergedList);
			logger.debug("filteredList count : " + filteredList.size());
			NotificationResult notifications = new NotificationResult();
			notifications.setInternal(whiteList);
			notifications.setTimestamp(serverTimestamp);
			notifications.setLastRevision(lastRevision);
			notifications.setCount(filteredList.size());
			notifications.setNotifications(filteredList);
			result = buildResult(notifications, newCount, appInfo);
		} else {
			UnifiedNotices notifications = new UnifiedNotices();
			NoticeRequest<UnifiedNoticesData> getter = new NoticeRequest<UnifiedNoticesData>();
			getter.setParser(new JsonCodec<UnifiedNoticesData>(new NoticeSummaryConverter()));
			getter.setNoticeGroup(tag);
			// NoticeRequest adds the local revision and the group's timestamp parameters to this
			// request.
			ErrorCallbackResult<UnifiedNoticesData> summaryResult = getter.fetchData(NoticeUrls.getApiBaseUrl());
			// An empty fetch result passes the fetch error straight to the caller.
			if (summaryResult.isEmpty()) {
				result = new NoticeCallbackResult<UnifiedNotices>(summaryResult.getError());
			} else {
				UnifiedNoticesData summary = summaryResult.getData();
				NotificationResult notificationList = summary.notifications;
				BoardNewCount newCount = summary.newCount;
				AppInfoData appInfo = summary.appInfo;
				if (notificationList != null) {
					logger.debug("server notificationList count : " + notificationList.getCount());
					// Stores the server's timestamp together with the current local time; the
					// local path later reads the server value back.
					NoticeDataManager.setServerTimestamp(notificationList.getTimestamp());
					NoticeDataManager.setLocalTimestamp(System.currentTimeMillis());
					PreferenceStore.putBoolean("white_list", notificationList.isInternal());
					// The server's last revision is stored by mergeNotices when it is non-zero,
					// and NoticeRequest sends it as notificationLocalRv next time.
					List<Notification> mergedList = NoticeDataManager.mergeNotices(notificationList.getNotifications(), notificationList.getLastRevision());
					logger.debug("mergedList count : " + mergedList.size());
					List<Notification> filteredList = filterNotices(mergedList);
					logger.debug("filteredList count : " + filteredList.size());
					// The server's object is reused, but its list and count are replaced by the
					// filtered values.
					notificationList.setNotifications(filteredList);
					notificationList.setCount(filteredList.size());
					notifications.notificationsReady = true;
					notifications.notifications = notificationList;
				} else {
					NoticeErrorDto error = summary.notificationError;
					notifications.notificationsReady = false;
					// The error's code and message are joined with a space to form the
					// SERVER_ERROR message.
					notifications.notificationError = new NoticeException(ErrorType.SERVER_ERROR, error.getErrorCode() + " " + error.getErrorMessage());
				}
				
				// A fresh count is saved for the local path. If the server omits it, the count
				// saved by an earlier load is used. Only when none is stored is the part marked
				// NO_DATA.
				if (newCount != null) {
					PreferenceStore.saveDocumentCount(tag, newCount);
					notifications.newCountReady = true;
					notifications.newCount = newCount;
					logger.debug("BoardNewCount " + newCount);
				} else {
					BoardNewCount temp = PreferenceStore.getDocumentCount(tag, false); 
					if (temp != null) {
						notifications.newCountReady = true;
						notifications.newCount = temp;
					} else {
						notifications.newCountReady = false;
						notifications.newCountError = new NoticeException(ErrorType.NO_DATA);
					}
					logger.debug("BoardNewCount local data " + temp);
				}
				
				// Same fallback as the count: the value is saved when present, otherwise the
				// stored copy is used, otherwise NO_DATA.
				if (appInfo != null) {
					PreferenceStore.saveAppInfo(appInfo);
					notifications.appInfoReady = true;
					notifications.appInfo = appInfo;
					logger.debug("AppInfo " + appInfo);
				} else {
					AppInfoData temp = PreferenceStore.getAppInfo(false);
					if (temp != null) {
						notifications.appInfoReady = true;
						notifications.appInfo = temp;
					} else {
						notifications.appInfoReady = false;
						notifications.appInfoError = new NoticeException(ErrorType.NO_DATA);
					}
					logger.debug("AppInfo local data " + temp);
				}
				result =  new NoticeCallbackResult<UnifiedNotices>(notifications);
			}
		}
		return result;
	}
	
	/**
	 * Runs on the main thread and turns polling off first for every type. For example, a SHOW task
	 * whose result holds two notices calls the callback, caches the list and calls tryShowNotice.
	 * If the app is in the background, that returns false and the board handler is shown instead.
	 */
	protected void handleResult(NoticeCallbackResult<UnifiedNotices > result) {
		NoticeConfig.setPollingEnabled(false);
		if ( type == NoticeTaskType.SHOW || type == NoticeTaskType.GET) {
			if (callback != null) {
				try {
					// Callback exceptions are logged and swallowed, so the display step below
					// still runs.
					callback.onResult(result.hasData(), result);
				} catch (Exception e) {
					logger.error("NotificationTask callback exception", e);
				}
			} else {
				logger.debug("callback null");
			}
		}
		
		if (type == NoticeTaskType.SHOW || type == NoticeTaskType.POLLING) {
			boolean showBoard = false;
			// A result without data, such as an error, is neither cached nor shown.
			if (result.hasData()) {
				UnifiedNotices noticeData = result.getData();
				if (noticeData != null && noticeData.notifications != null) {
					List<Notification> list = noticeData.notifications.getNotifications();
					NoticeDataManager.setCachedNotices(list);
					// With notices, the board is shown only when they could not be shown. With an
					// empty list, the board is shown unless a notice launch is marked busy.
					if (list != null && list.size() > 0) {
						if (tryShowNotice() == false) {
							showBoard = true;
						}
					} else {
						if (NoticeController.getBusy() == false) {
							showBoard = true;
						}							
					}
				} else {
					// A missing notification part, for example a server error for it, still leads
					// to the board.
					showBoard = true;
				}
				NoticeHandler handler = NoticeContext.getNoticeHandler();
				if (showBoard && handler != null) {
					handler.show();
				}
			}
		}
		super.onPostExecute(result);
	}

	@Override
	protected NoticeCallbackResult<UnifiedNotices> doInBackground(Void... params) {
		return loadNotices(params);
	}

	@Override
	protected void onPostExecute(NoticeCallbackResult<UnifiedNotices> result) {
		handleResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

}
