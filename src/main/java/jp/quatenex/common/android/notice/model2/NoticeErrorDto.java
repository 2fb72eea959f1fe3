/*
 * A plain mutable holder for an error code, an error message and a long timestamp, with getters,
 * setters and a toString that prints all three. Until the setters are called, the strings are null
 * and the timestamp is 0.
 */
package jp.quatenex.common.android.notice.model2;

public class NoticeErrorDto {
	private String errorCode;
	private String errorMessage;
	private long timestamp;
	
	public String getErrorCode() {
		return errorCode;
	}
	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}
	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
	public long getTimestamp() {
		return timestamp;
	}
	
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
	public String getErrorMessage() {
		return errorMessage;
	}
	@Override
	public String toString() {
		return "NoticeErrorDto [errorCode=" + errorCode + ", errorMessage="
				+ errorMessage + ", timestamp=" + timestamp + "]";
	}
}
