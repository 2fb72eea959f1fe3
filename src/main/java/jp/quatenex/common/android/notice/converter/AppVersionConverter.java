/*
 * Maps app version details between JSON and AppInfoData: parse reads a flat object, or the object
 * under a top-level "result" key, and toJson writes the same fields back without that wrapper.
 * Extras travel as a JSON object serialised into a string field, so each direction nests a second
 * JSON parse or stringify.
 */
package jp.quatenex.common.android.notice.converter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import jp.quatenex.common.android.notice.NoticeLog;
import jp.quatenex.common.android.notice.appinfo.model.AppInfoData;
import jp.quatenex.common.android.notice.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppVersionConverter extends JsonConverter<AppInfoData> {

    @Override
    public AppInfoData fromJson(String jsonString) throws JSONException {
        return parse(jsonString);
    }

    public AppInfoData parse(String jsonString) throws JSONException {
        NoticeLog.logger.debug("parseToModel:" + jsonString);

        JSONObject root = new JSONObject(jsonString);

        if (root.has("result")) {
            root = root.getJSONObject("result");
        }

        final AppInfoData appInfo = new AppInfoData();
        // Only "version" is required; getString throws JSONException when it is absent, while the
        // optString reads below yield an empty string for missing keys.
        appInfo.version = root.getString("version");
        appInfo.versionCode = root.optString("versionCode");
        appInfo.marketAppLink = root.optString("marketAppLink");
        appInfo.marketBrowserLink = root.optString("marketBrowserLink");
        appInfo.marketShortUrl = root.optString("marketShortUrl");

        String extrasStr = root.optString("extras");

        // An absent or empty "extras" leaves the model's extras unset; otherwise the string must
        // hold a JSON object, and every value is read with getString, so "{\"a\":\"1\"}" becomes
        // the map a -> 1.
        if (StringUtils.isNotEmpty(extrasStr)) {
            JSONObject extrasJson = new JSONObject(extrasStr);
            Iterator<String> keys = extrasJson.keys();
            Map<String, String> extras = new HashMap<String, String>();

            while (keys.hasNext()) {
                String key = keys.next();
                extras.put(key, extrasJson.getString(key));
            }

            appInfo.setExtras(extras);
        }

        return appInfo;
    }

    @Override
    public JSONObject toJson(AppInfoData appInfo) throws JSONException {

        final JSONObject jsonObject = new JSONObject();

        jsonObject.put("version", appInfo.version);
        jsonObject.put("versionCode", appInfo.versionCode);
        jsonObject.put("marketAppLink", appInfo.marketAppLink);
        jsonObject.put("marketBrowserLink", appInfo.marketBrowserLink);
        jsonObject.put("marketShortUrl", appInfo.marketShortUrl);

        // Extras are written only when a map is set, as the text of a JSON object, which is the
        // form parse reads back with optString.
        if (appInfo.getExtras() != null) {
            JSONObject extras = new JSONObject(appInfo.getExtras());
            jsonObject.put("extras", extras.toString());
        }

        NoticeLog.logger.debug("parseToJson:" + jsonObject.toString());
        return jsonObject;
    }
}
