/*
 * Plain holder for app version and store link fields parsed from the app info response, plus an
 * optional map of extra string values; toString renders all of them for debug logs.
 */
package jp.quatenex.common.android.notice.appinfo.model;

import java.util.Map;

public class AppInfoData {

    public String version;
    public String versionCode;
    public String marketAppLink;
    public String marketBrowserLink;
    public String marketShortUrl;

    public Map<String, String> extras = null;

    public Map<String, String> getExtras() {
        return extras;
    }

    public void setExtras(Map<String, String> extras) {
        this.extras = extras;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Null extras print as nothing after extras=, while an empty map prints [].
        if (extras != null) {
            sb.append("[");
            for (String key : extras.keySet()) {
                // Before the first entry the builder holds only the opening bracket, so a length
                // of 1 means no comma is needed yet; entries a=1 and b=2 give [a:1,b:2] in the
                // map's iteration order.
                if (sb.length() != 1) {
                    sb.append(",");
                }
                sb.append(key + ":" + extras.get(key));
            }
            sb.append("]");
        }
        return "AppInfoData [version=" + version + ", versionCode=" + versionCode + ", marketAppLink=" + marketAppLink
                + ", marketBrowserLink=" + marketBrowserLink + ", marketShortUrl=" + marketShortUrl + ", extras="
                + sb + "]";
    }
}
