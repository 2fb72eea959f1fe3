package jp.elvivan.android.sdk.model;

/**
 * Stand-in for the sign-in SDK's account info; the app reads none of it.
 */
public class AccountInfo {
}
