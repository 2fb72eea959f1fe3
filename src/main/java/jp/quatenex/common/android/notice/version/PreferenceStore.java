/*
 * Static helpers over one private SharedPreferences file opened through NoticeContext's context.
 * Typed put and get calls commit each write at once. On top of them sit two caches: new-document
 * counts per board group, and app info stored as JSON. Each cache stores a save-time timestamp, so
 * a read can treat an entry as missing once it is older than its configured number of minutes.
 */
package jp.quatenex.common.android.notice.version;

import android.content.Context;
import android.content.SharedPreferences;

import jp.quatenex.common.android.notice.appinfo.AppInfoCacheSettings;
import jp.quatenex.common.android.notice.appinfo.model.AppInfoData;
import jp.quatenex.common.android.notice.board.BoardConfig;
import jp.quatenex.common.android.notice.board.model.BoardNewCount;
import jp.quatenex.common.android.notice.converter.AppVersionConverter;
import jp.quatenex.common.android.notice.converter.JsonCodec;
import jp.quatenex.common.android.notice.util.StringUtils;
import jp.quatenex.common.android.notice.NoticeContext;

import org.json.JSONException;

public class PreferenceStore {

    public static void putInt(String key, int value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putInt(key, value);
        // commit writes synchronously before returning; its boolean result is not checked.
        editor.commit();
    }
    
    public static int getInt2(String key, int defaultValue) {
        return getPrefs().getInt(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public static long getLong2(String key, long defaultValue) {
        return getPrefs().getLong(key, defaultValue);
    }

    public static void putString(String key, String value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(key, value);
        editor.commit();
    }

    
    public static String getString2(String key, String defaultValue) {
        return getPrefs().getString(key, defaultValue);    
    }

    public static void putBoolean(String key, boolean value) {
        SharedPreferences.Editor edit = getPrefs().edit();
        edit.putBoolean(key, value);
        edit.commit();
    }

    public static boolean getBoolean2(String key, boolean defaultValue) {
        return getPrefs().getBoolean(key, defaultValue);    
    }

    public static void saveDocumentCount(String groupCode, BoardNewCount boardNewCount) {
        // The group code becomes part of both keys, so each group has its own count and timestamp.
        putInt("new_document_count_" + groupCode, boardNewCount.getNewCount());
        putLong("new_count_timestamp_" + groupCode, System.currentTimeMillis());        
    }

    public static BoardNewCount getDocumentCount(String groupCode, boolean checkExpired) {
        // The default of -1 marks a group never saved; any negative stored value is also treated
        // as absent.
        int count = getInt2("new_document_count_" + groupCode, -1);
        if (count < 0) {
            return null;
        }
        if (checkExpired) {
            long cacheDuration = BoardConfig.getNewCountCacheDuration();
            // A count saved at time T with a 10-minute duration is valid until T plus 600000 ms. A
            // missing timestamp reads as 0, which is far in the past.
            if (!ProcessChecker.isWithinMinutes(getLong2("new_count_timestamp_" + groupCode, 0L), cacheDuration)) {
                return null;
            }
        }
        BoardNewCount boardNewCount = new BoardNewCount();
        boardNewCount.setNewCount(count);
        return boardNewCount;
    }

    public static void saveAppInfo(AppInfoData appInfoData) {
        JsonCodec<AppInfoData> jsonObjectConverter = new JsonCodec<AppInfoData>(new AppVersionConverter());
        try {
            // If serialization throws, the previous JSON stays in place, yet the timestamp below
            // is still updated.
            putString("app_info", jsonObjectConverter.toJsonString(appInfoData));
        } catch (JSONException e) {
            
        }
        putLong("appInfo_timestamp", System.currentTimeMillis());
    }

    public static AppInfoData getAppInfo(boolean checkExpired) {
        String appInfoString = getString2("app_info", "");
        if (StringUtils.isEmpty(appInfoString)) {
            return null;
        }
        if (checkExpired) {
            long cacheDuration = AppInfoCacheSettings.getCacheDuration();
            if (!ProcessChecker.isWithinMinutes((getLong2("appInfo_timestamp", 0L)), cacheDuration)) {
                return null;
            }
        }
        AppInfoData appInfoData = null;
        JsonCodec<AppInfoData> jsonObjectConverter = new JsonCodec<AppInfoData>(new AppVersionConverter());
        try {
            // A parse failure leaves appInfoData null, so callers see the same result as an empty
            // or expired cache.
            appInfoData = jsonObjectConverter.parse(appInfoString);
        } catch (JSONException e) {
        }
        return appInfoData;
    }

    public static void clearAll() {
        SharedPreferences.Editor editor = getPrefs().edit();
        // Removes every key in the file, including both caches and their timestamps.
        editor.clear();
        editor.commit();
    }
    
    private static SharedPreferences getPrefs() {
        Context context = NoticeContext.getContext();
        // Every method here goes through this call, so all of them throw before NoticeContext has
        // a context.
        if (context == null) {
            throw new RuntimeException("getSharedPreferences context is null");
        }
        return context.getSharedPreferences("line_notice_pref", Context.MODE_PRIVATE);
    }

}
