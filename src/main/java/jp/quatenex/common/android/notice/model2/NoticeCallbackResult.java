/*
 * Holds the outcome of a callback as either a data value or a NoticeException. The data and error
 * constructors each set one field and null the other, but the setters can later fill both. hasData
 * and isEmpty look only at data, so a result holding an error but no data counts as empty.
 */
package jp.quatenex.common.android.notice.model2;

public class NoticeCallbackResult<T> {
	private T data;
	private NoticeException error;

	public NoticeCallbackResult() {
	}
	public NoticeCallbackResult(T data) {
		this.data = data;
		this.error = null;
	}
	public NoticeCallbackResult(NoticeException error) {
		this.error = error;
		this.data = null;
	}
	public NoticeException getError() {
		return error;
	}
	public void setData(T data) {
		this.data = data;
	}
	public void setError(NoticeException error) {
		this.error = error;
	}
	public T getData() {
		return data;
	}
	
	/**
	 * Ignores the error field: a result with both data and an error still reports true.
	 */
	public boolean hasData() {
		return data != null;
	}
	
	public boolean isEmpty() {
		return !hasData();
	}
	
	@Override
	public String toString() {
		return "NoticeCallbackResult [data=" + data + ", error=" + error
				+ "]";
	}
}
