/*
 * Keeps the name editor's controls in step with the typed text: each change updates the activity's
 * character count, and the save button is enabled only when the trimmed text is non-empty and
 * differs from originalUserName.
 */
package com.linecorp.linesticker.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class ProfileNameWatcher implements TextWatcher {

    ProfileNameWatcher(SettingProfileActivity settingprofileactivity){
        activity = settingprofileactivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String text = editable.toString().trim();
        // For example, typing "  Bob " when originalUserName is "Bob" trims to "Bob", so save
        // stays disabled.
        if (!activity.originalUserName.equals(text) && !TextUtils.isEmpty(text)) {
            activity.saveButton.setEnabled(true);
        } else {
            activity.saveButton.setEnabled(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        int length = sequence.length();
        activity.updateNameCount(length);
    }

    final SettingProfileActivity activity;
}
