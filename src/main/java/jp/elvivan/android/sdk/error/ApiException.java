/*
 * Exception for SDK API failures holding an error type and a numeric code, -1 when none is given.
 * For SERVER_ERROR only, it also keeps that code and message as an ErrorDetail.
 */
package jp.elvivan.android.sdk.error;

public class ApiException extends Exception {

    public final ErrorType error;
    public final int errorCode;
    /** The server's own code and message, set for SERVER_ERROR. */
    public final ErrorDetail detail;

    public ApiException(ErrorType error) {
        this(error, -1, null, null);
    }

    public ApiException(ErrorType error, int errorCode) {
        this(error, errorCode, null, null);
    }

    public ApiException(ErrorType error, int errorCode, String message, Throwable cause) {
        super(buildMessage(message, error, errorCode), cause);
        this.error = error;
        this.errorCode = errorCode;
        // Any other error type leaves detail null, even when a code and message were passed.
        this.detail = error == ErrorType.SERVER_ERROR ? new ErrorDetail(errorCode, message) : null;
    }

    public ApiException(ErrorType error, String message) {
        this(error, -1, message, null);
    }

    /**
     * A token that has expired is refused with 401 Unauthorized.
     */
    public boolean isTokenExpired() {
        // Checks the code alone, so a 401 under any error type counts.
        return errorCode == 401;
    }

    /**
     * Example: "busy", SERVER_ERROR, 503 gives "busy error=SERVER_ERROR, errorCode=503". A null
     * message makes the text start with a space, and a code below zero is left out.
     */
    private static final String buildMessage(String message, ErrorType error, int errorCode) {
        StringBuilder sb = new StringBuilder();
        if (message != null) {
            sb.append(message);
        }
        sb.append(" error=").append(error);
        if (errorCode >= 0) {
            sb.append(", errorCode=").append(errorCode);
        }
        return sb.toString();
    }
}
