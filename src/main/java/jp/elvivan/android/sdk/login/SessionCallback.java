/*
 * Single-method callback that is handed a login session.
 */
package jp.elvivan.android.sdk.login;

public interface SessionCallback {

    void onResult(LoginSession session);
}
