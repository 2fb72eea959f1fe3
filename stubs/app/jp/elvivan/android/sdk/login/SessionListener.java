package jp.elvivan.android.sdk.login;

/**
 * Stand-in for the sign-in SDK's session listener, which LoginSession.isAvailable takes: the same
 * callback as SessionCallback.
 */
public interface SessionListener extends SessionCallback {
}
