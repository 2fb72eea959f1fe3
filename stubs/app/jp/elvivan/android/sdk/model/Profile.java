package jp.elvivan.android.sdk.model;

/**
 * Stand-in for the sign-in SDK's profile: only the user id, which the app sends on to its server.
 */
public class Profile {

    private final String userId;

    public Profile(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
