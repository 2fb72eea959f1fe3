package jp.elvivan.android.sdk.request;

/**
 * Stand-in for the sign-in SDK's request status.
 */
public enum RequestStatus {
    SUCCESS,
    FAILED
}
