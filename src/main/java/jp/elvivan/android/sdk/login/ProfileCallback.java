/*
 * Single-method callback that is handed a fetched profile.
 */
package jp.elvivan.android.sdk.login;

import jp.elvivan.android.sdk.model.Profile;

public interface ProfileCallback {

    void onProfile(Profile profile);
}
