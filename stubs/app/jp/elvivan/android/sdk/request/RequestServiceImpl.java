package jp.elvivan.android.sdk.request;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import jp.elvivan.android.sdk.error.ApiException;
import jp.elvivan.android.sdk.error.ErrorType;
import jp.elvivan.android.sdk.login.LoginManagerImpl;
import jp.elvivan.android.sdk.model.AccessToken;
import jp.elvivan.android.sdk.model.AccountInfo;
import jp.elvivan.android.sdk.model.Profile;

/**
 * Stand-in for the sign-in SDK's request service. It answers from the token and user id that the
 * stand-in's sign-in keeps: a known token gets SUCCESS, none gets NOT_FOUND_ACCESS_TOKEN. Each
 * callback comes on the main thread, after the fetch has returned.
 */
public class RequestServiceImpl implements RequestService {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final SharedPreferences preferences;

    public RequestServiceImpl(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Fetches the profile with the token kept by the last sign-in.
     */
    @Override
    public CallResult<Profile> fetchProfile(RequestCallback<Profile> callback) {
        return fetchProfile(storedToken(), null, callback);
    }

    /**
     * Only the token of the last sign-in is known; any other, or none, was never issued or has
     * been logged out.
     */
    @Override
    public CallResult<Profile> fetchProfile(String accessToken, String nonce, RequestCallback<Profile> callback) {
        boolean known = accessToken != null && accessToken.equals(storedToken());
        return answer(known, new Profile(preferences.getString(LoginManagerImpl.KEY_USER_ID, null)), callback);
    }

    @Override
    public CallResult<String> fetchToken(String refreshToken, RequestCallback<String> callback) {
        return null;
    }

    @Override
    public CallResult<AccessToken> fetchSettings(RequestCallback<AccessToken> callback) {
        return null;
    }

    @Override
    public CallResult<AccountInfo> fetchAccount(RequestCallback<AccountInfo> callback) {
        return null;
    }

    private String storedToken() {
        return preferences.getString(LoginManagerImpl.KEY_TOKEN, null);
    }

    private <T> CallResult<T> answer(boolean signedIn, T value, final RequestCallback<T> callback) {
        final CallResult<T> result = signedIn
                ? new CallResultImpl<T>(RequestStatus.SUCCESS, value, null)
                : new CallResultImpl<T>(RequestStatus.FAILED, null, new ApiException(ErrorType.NOT_FOUND_ACCESS_TOKEN));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(result);
            }
        });
        return result;
    }
}
