package jp.quatenex.common.android.notice;

import jp.quatenex.common.android.notice.model2.NoticeCallbackResult;

/**
 * Receives the result of a notice request on the main thread; success is whether the result holds
 * data.
 */
public interface ResultListener<T> {
	void onResult(boolean success, NoticeCallbackResult<T> result);
}
