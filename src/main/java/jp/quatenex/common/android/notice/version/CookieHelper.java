/*
 * Wraps the WebView cookie store for the notice screens. getCookieManager caches the shared
 * CookieManager with cookies accepted. setCookies writes each pair for a domain as "key=value;
 * secure" and then asks CookieSyncManager to sync. The sync manager is created on demand from
 * NoticeContext's context if it does not exist yet.
 */
package jp.quatenex.common.android.notice.version;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import java.util.HashMap;
import java.util.Map;

import jp.quatenex.common.android.notice.NoticeContext;
import jp.quatenex.common.android.notice.NoticeLog;

public class CookieHelper {
    
    /**
     * Cleared by clearCookies, so the next getCookieManager call fetches the instance again and
     * re-enables cookie acceptance.
     */
    private static CookieManager cookieManager;
    
    public static CookieManager getCookieManager() {
        if (cookieManager == null) {
            cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
        }
        return cookieManager;
    }

    public static void createCookieSyncManager(Context cxt) {
        try {
            CookieSyncManager.createInstance(cxt);
        } catch (Exception e) {
            NoticeLog.logger.error("createCookieSyncManager createInstance", e);
        }
    }

    public static void setCookie(String domain, String key, String value) {
        Map<String, String> cookieMap = new HashMap<String, String>();
        cookieMap.put(key, value);
        setCookies(domain, cookieMap);
    }
    
    public static void setCookies(String domain, Map<String, String> cookieMap) {
        CookieManager manager = getCookieManager();
        for (String key : cookieMap.keySet()) {
            String value = cookieMap.get(key);
            String cookieSet = key + "=" + value;
            // Adds the secure attribute, so the cookie is sent only over https.
            manager.setCookie(domain, cookieSet + "; secure");
        }
        // Sync runs once after all pairs are set, not per cookie.
        getCookieSyncManager().sync();
    }

    public static void clearCookies() {
        if (cookieManager != null) {
            cookieManager.removeAllCookie();
        }
        cookieManager = null;
    }

    public static CookieSyncManager getCookieSyncManager() {
        CookieSyncManager syncm = null;
        try {
            // CookieSyncManager.getInstance throws IllegalStateException until createInstance has
            // been called, which is the case caught here.
            syncm = CookieSyncManager.getInstance();
        } catch (Exception e) {
            createCookieSyncManager(NoticeContext.getContext());
            // This second call is not guarded. If creation failed and was only logged, the
            // exception propagates to setCookies.
            syncm = CookieSyncManager.getInstance();
        }
        return syncm;
    }

}
