package jp.elvivan.android.sdk.model;

/**
 * Stand-in for the sign-in SDK's access token; the app reads none of it.
 */
public class AccessToken {
}
