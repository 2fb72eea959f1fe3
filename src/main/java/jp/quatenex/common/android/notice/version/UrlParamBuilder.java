/*
 * Builds the client-information value sent as the LANUSERINFO cookie: comma-separated key:value
 * pairs from AppInfo and NoticeContext, URL-encoded as one string. The app version goes through
 * VersionUtils.truncateVersion with 3 and the platform version with 2. The platform value is
 * always "android".
 */
package jp.quatenex.common.android.notice.version;

import java.net.URLEncoder;

import jp.quatenex.common.android.notice.NoticeContext;

public class UrlParamBuilder {

    public static String buildQueryString() {

        StringBuilder sb = new StringBuilder();
        String moduleVersion = AppInfo.getModuleVersion();
        String appId = NoticeContext.getAppId();
        String appVersion = VersionUtils.truncateVersion(AppInfo.getAppVersion(), 3);
        String platformVersion = VersionUtils.truncateVersion(AppInfo.getPlatformVersion(),2);
        String deviceModel = AppInfo.getDeviceModel();
        String marketId = NoticeContext.getMarketId();
        String language = NoticeContext.getLanguage();
        String country = NoticeContext.getCountry();
        String mid = NoticeContext.getUserId();

        // Produces text like "moduleVer:M,appId:A,...,userId:U". A null value is appended as the
        // text "null" by StringBuilder.
        sb.append("moduleVer").append(":").append(moduleVersion).append(",")
            .append("appId").append(":").append(appId).append(",")
            .append("appVer").append(":").append(appVersion).append(",")
            .append("platform").append(":").append("android").append(",")
            .append("platformVer").append(":").append(platformVersion).append(",")
            .append("device").append(":").append(deviceModel).append(",")
            .append("marketId").append(":").append(marketId).append(",")
            .append("language").append(":").append(language).append(",")
            .append("country").append(":").append(country).append(",")
            .append("userId").append(":").append(mid);
        return encode(sb.toString());
    }

    private static String encode(String s) {
        // The one-argument URLEncoder.encode uses the platform default charset. It turns ':' into
        // %3A, ',' into %2C and spaces into '+', so "device:Model X" becomes "device%3AModel+X".
        return URLEncoder.encode(s);
    }
}
