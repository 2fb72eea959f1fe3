/*
 * A NoticeCallbackResult subtype that adds only constructors; the error constructor passes the
 * exception to the parent, which leaves data null.
 */
package jp.quatenex.common.android.notice.model2;

public class ErrorCallbackResult<T> extends NoticeCallbackResult<T> {

	public ErrorCallbackResult() {
	}
	public ErrorCallbackResult(NoticeException error) {
		super(error);
	}
}
