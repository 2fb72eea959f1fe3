package jp.elvivan.android.sdk.error;

/**
 * Stand-in for the sign-in SDK's error detail: the server's own code and message.
 */
public class ErrorDetail {

    public final int code;
    public final String message;

    public ErrorDetail(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
