/*
 * Read-only view of one login attempt: state, token, error, timestamp, availability.
 */
package jp.elvivan.android.sdk.login;

import jp.elvivan.android.sdk.model.AccessToken;

public interface LoginSession {

    boolean isAvailable(SessionListener listener);

    long getTimestamp();

    LoginState getState();

    AccessToken getToken();

    Throwable getError();
}
