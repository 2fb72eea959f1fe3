/*
 * A checked exception that carries an ErrorType category chosen by the thrower. Only the message
 * constructor forwards text to Exception.
 */
package jp.quatenex.common.android.notice.model2;

public class NoticeException extends java.lang.Exception {
	/**
	 * Protected and assigned by every constructor. There is no getter, so only subclasses and
	 * classes in this package can read it.
	 */
	protected ErrorType errorType;

	public NoticeException(ErrorType errorType) {
		this.errorType = errorType;
	}

	public NoticeException(ErrorType errorType, String message) {
		super(message);
		this.errorType = errorType;
	}

	public NoticeException(ErrorType errorType, Throwable throwable) {
		this.errorType = errorType;
	}
}
