package jp.elvivan.android.sdk.login;

/**
 * Stand-in for the sign-in SDK's login state; the stand-in's sign-in always succeeds.
 */
public enum LoginState {
    SUCCESS
}
