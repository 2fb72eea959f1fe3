package jp.quatenex.common.android.notice;

/**
 * Told when the notice activity has shown every notice, or has sent the task to the back.
 */
public interface NoticeCallback {
	void onNoticeCompleted();

	void onTaskMovedToBack();
}
