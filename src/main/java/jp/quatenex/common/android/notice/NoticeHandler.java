package jp.quatenex.common.android.notice;

/**
 * Called when a notice fetch leaves nothing to show in the notice activity.
 */
public interface NoticeHandler {
	void show();
}
