/*
 * Shares the current activity and a busy flag across the notice code, and starts background notice
 * tasks. Both start methods run a remote NoticeTask with an empty NoticeResponse and no callback.
 */
package jp.quatenex.common.android.notice.notification;

import android.app.Activity;

import jp.quatenex.common.android.notice.model2.NoticeResponse;

public final class NoticeController {

	private static Activity currentActivity = null;
	/**
	 * NoticeTask.tryShowNotice sets this to true when it launches the notice activity, and it
	 * skips launching while it is set.
	 */
	private static boolean busy = false;
	
	public static Activity getCurrentActivity() {
		return currentActivity;
	}

	public static void setCurrentActivity(Activity activity) {
		NoticeController.currentActivity = activity;
	}
	
	protected static void setBusy(boolean isBusy) {
		NoticeController.busy = isBusy;
	}
	
	protected static boolean getBusy() {
		return NoticeController.busy;
	}
	
	public static void startPolling() {
		// With a null callback, the result is only cached and perhaps shown.
		new NoticeTask(NoticeTaskType.POLLING, true, new NoticeResponse(), null).execute();
	}

	/**
	 * The fetch that shows the notices due, e.g. at app start.
	 */
	public static void startShowing() {
		new NoticeTask(NoticeTaskType.SHOW, true, new NoticeResponse(), null).execute();
	}
}
