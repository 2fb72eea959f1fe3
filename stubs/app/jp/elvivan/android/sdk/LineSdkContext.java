package jp.elvivan.android.sdk;

import android.content.Context;

import jp.elvivan.android.sdk.login.LoginManager;
import jp.elvivan.android.sdk.login.LoginManagerImpl;
import jp.elvivan.android.sdk.request.RequestService;
import jp.elvivan.android.sdk.request.RequestServiceImpl;

/**
 * Stand-in for the sign-in SDK's context. Sign-in and requests share one preferences file of the
 * stand-in's own, apart from the app's files, so the app's clearPreferences leaves the token alone
 * and only logout removes it.
 */
public class LineSdkContext {

    private static final String PREFERENCES = "sign_in_sdk";

    private final LoginManager authManager;
    private final RequestService requestService;

    LineSdkContext(Context context) {
        authManager = new LoginManagerImpl(context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE));
        requestService = new RequestServiceImpl(context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE));
    }

    public LoginManager getAuthManager() {
        return authManager;
    }

    public RequestService getRequestService() {
        return requestService;
    }
}
