/*
 * Declares calls for profile, token refresh, settings and account data. Each takes a typed
 * callback and returns a CallResult of the same value type, holding status, value or exception.
 */
package jp.elvivan.android.sdk.request;

import jp.elvivan.android.sdk.model.AccessToken;
import jp.elvivan.android.sdk.model.AccountInfo;
import jp.elvivan.android.sdk.model.Profile;

public interface RequestService {

    CallResult<Profile> fetchProfile(RequestCallback<Profile> callback);

    CallResult<Profile> fetchProfile(String accessToken, String nonce, RequestCallback<Profile> callback);

    CallResult<String> fetchToken(String refreshToken, RequestCallback<String> callback);

    CallResult<AccessToken> fetchSettings(RequestCallback<AccessToken> callback);

    CallResult<AccountInfo> fetchAccount(RequestCallback<AccountInfo> callback);
}
