package jp.elvivan.android.sdk.login;

import android.os.Handler;
import android.os.Looper;

import jp.elvivan.android.sdk.model.AccessToken;

/**
 * Stand-in for the sign-in SDK's finished login attempt.
 */
class LoginSessionImpl implements LoginSession {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final LoginState state;
    private final Throwable error;

    LoginSessionImpl(LoginState state, Throwable error) {
        this.state = state;
        this.error = error;
    }

    /**
     * The attempt has already ended, so the listener is told at once, but through the main looper:
     * it hears of it on the main thread and only after this call has returned.
     */
    @Override
    public boolean isAvailable(final SessionListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(LoginSessionImpl.this);
            }
        });
        return true;
    }

    @Override
    public long getTimestamp() {
        return 0;
    }

    @Override
    public LoginState getState() {
        return state;
    }

    @Override
    public AccessToken getToken() {
        return null;
    }

    @Override
    public Throwable getError() {
        return error;
    }
}
