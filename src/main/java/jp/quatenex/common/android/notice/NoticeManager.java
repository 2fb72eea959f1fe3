package jp.quatenex.common.android.notice;

import android.content.Context;

import jp.quatenex.common.android.notice.appinfo.AppInfoTask;
import jp.quatenex.common.android.notice.appinfo.model.AppInfoData;
import jp.quatenex.common.android.notice.board.BoardCountTask;
import jp.quatenex.common.android.notice.board.BoardLauncher;
import jp.quatenex.common.android.notice.board.model.BoardNewCount;
import jp.quatenex.common.android.notice.core.LineNoticeConfig;
import jp.quatenex.common.android.notice.notification.NoticeController;

/**
 * Entry point of the library for the app.
 */
public final class NoticeManager {

	/**
	 * Keeps the application context and applies the settings of line.notice.properties, if the
	 * app ships one.
	 */
	public static void init(Context context) {
		NoticeContext.setContext(context);
		LineNoticeConfig.loadDefaults();
	}

	public static void setNoticeListener(NoticeListener listener) {
		NoticeContext.setNoticeListener(listener);
	}

	/**
	 * Fetches the notices and shows those due in the notice activity.
	 */
	public static void showNotices() {
		NoticeController.startShowing();
	}

	public static void requestNewCount(String category, ResultListener<BoardNewCount> listener) {
		new BoardCountTask(category, listener).execute();
	}

	public static void requestAppInfo(ResultListener<AppInfoData> listener) {
		new AppInfoTask(listener).execute();
	}

	public static void showBoard(String category) {
		BoardLauncher.openBoard(category);
	}
}
