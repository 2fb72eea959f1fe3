package jp.elvivan.android.sdk.login;

import android.app.Activity;
import android.content.SharedPreferences;

import java.util.UUID;
import java.util.concurrent.Future;

/**
 * Stand-in for the sign-in SDK's login manager. No sign-in service is reachable here, so a sign-in
 * succeeds at once: it keeps a fresh token in the stand-in's preferences, and the user id made on
 * the first sign-in stays across logouts, as one account would.
 */
public class LoginManagerImpl implements LoginManager {

    public static final String KEY_TOKEN = "access_token";
    public static final String KEY_USER_ID = "user_id";

    private final SharedPreferences preferences;

    public LoginManagerImpl(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public LoginSession startLogin(Activity activity) {
        String token = UUID.randomUUID().toString();
        SharedPreferences.Editor editor = preferences.edit().putString(KEY_TOKEN, token);
        if (!preferences.contains(KEY_USER_ID)) {
            editor.putString(KEY_USER_ID, "U" + UUID.randomUUID().toString().replace("-", ""));
        }
        editor.commit();
        return new LoginSessionImpl(LoginState.SUCCESS, null);
    }

    /**
     * A sign-in ends within startLogin, so none is ever pending.
     */
    @Override
    public Future<?> getPendingRequest() {
        return null;
    }

    @Override
    public void logout() {
        preferences.edit().remove(KEY_TOKEN).commit();
    }
}
