package jp.elvivan.android.sdk.request;

/**
 * Stand-in for the sign-in SDK's request callback: receives the result of a fetch.
 */
public interface RequestCallback<T> {

    void onResult(CallResult<T> result);
}
