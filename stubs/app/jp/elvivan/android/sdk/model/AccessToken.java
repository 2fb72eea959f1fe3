package jp.elvivan.android.sdk.model;

/**
 * Stand-in for the sign-in SDK's access token.
 */
public class AccessToken {

    private final String accessToken;

    public AccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
