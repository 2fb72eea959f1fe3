/*
 * Starts login from an activity, exposes the pending request, and logs out.
 */
package jp.elvivan.android.sdk.login;

import android.app.Activity;

import java.util.concurrent.Future;

public interface LoginManager {

    LoginSession startLogin(Activity activity);

    Future<?> getPendingRequest();

    void logout();
}
