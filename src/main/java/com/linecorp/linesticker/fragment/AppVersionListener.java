/*
 * Receives the app-info result for the slide menu. When the installed version is older than the
 * reported one, it shows the info marker and stores the reported version and store link on
 * MenuSlideFragment, where openAppInfo reads them. A failed result or a missing package entry
 * changes nothing.
 */
package com.linecorp.linesticker.fragment;

import android.content.pm.PackageManager;
import android.view.View;

import jp.quatenex.common.android.notice.ResultListener;
import jp.quatenex.common.android.notice.appinfo.model.AppInfoData;
import jp.quatenex.common.android.notice.model2.NoticeCallbackResult;
import jp.quatenex.common.android.notice.version.VersionUtils;

class AppVersionListener implements ResultListener<AppInfoData> {
    final MenuSlideFragment fragment;

    AppVersionListener(MenuSlideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, NoticeCallbackResult<AppInfoData> result) {
        if (success) {
            try {
                // The installed version is the versionName of the package entry for this app's own
                // package name.
                String current = fragment.getActivity().getPackageManager().getPackageInfo(
                        fragment.getActivity().getPackageName(), 0).versionName;
                String version = result.getData().version;
                // Every dot-separated part is compared as a number. For example, "1.9" compared with
                // "1.10" is negative, so the marker is shown.
                if (VersionUtils.compareVersions(current, version, Integer.MAX_VALUE) < 0) {
                    fragment.infoNewIcon.setVisibility(View.VISIBLE);
                    fragment.marketVersion = version;
                    fragment.marketAppLink = result.getData().marketAppLink;
                }
            } catch (PackageManager.NameNotFoundException e) {
                // The exception is only logged, so the marker keeps the hidden state that
                // initProfileAndNotices gave it.
                e.printStackTrace();
            }
        }
    }
}
