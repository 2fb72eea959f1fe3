/*
 * Holds one process-wide cache duration, defaulting to 60, that any caller can read or replace
 * through static accessors.
 */
package jp.quatenex.common.android.notice.appinfo;

public class AppInfoCacheSettings {

    private static long cacheDuration = 60;

    public static long getCacheDuration() {
        return cacheDuration;
    }

    public static void setCacheDuration(long cacheDuration) {
        AppInfoCacheSettings.cacheDuration = cacheDuration;
    }

}
