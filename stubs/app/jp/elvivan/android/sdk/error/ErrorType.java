package jp.elvivan.android.sdk.error;

/**
 * Stand-in for the sign-in SDK's error types, those the app tells apart.
 */
public enum ErrorType {
    UNKNOWN,
    ILLEGAL_RESPONSE,
    SERVER_ERROR,
    NOT_FOUND_ACCESS_TOKEN
}
