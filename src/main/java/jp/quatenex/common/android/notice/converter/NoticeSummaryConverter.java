/*
 * Combines three independent responses, the notice list, the new-count and the app version, into
 * one UnifiedNoticesData. Each section is either a success object carrying a "result" key, decoded
 * by its own codec, or an error object decoded by the ErrorConverter codec, and the matching
 * success or error field of the summary is filled. toJson reverses this, writing each section as a
 * JSON string produced by the success codec when that value is set and by the error codec
 * otherwise.
 */
package jp.quatenex.common.android.notice.converter;

import jp.quatenex.common.android.notice.board.model.BoardNewCount;
import jp.quatenex.common.android.notice.appinfo.model.AppInfoData;
import jp.quatenex.common.android.notice.model2.NoticeErrorDto;
import jp.quatenex.common.android.notice.model.NotificationResult;
import jp.quatenex.common.android.notice.model.UnifiedNoticesData;

import org.json.JSONException;
import org.json.JSONObject;

public final class NoticeSummaryConverter extends JsonConverter<UnifiedNoticesData> {

    JsonCodec<NotificationResult> noticeListConverter = new JsonCodec<NotificationResult>(new NoticeListConverter());
    JsonCodec<BoardNewCount> boardCountConverter = new JsonCodec<BoardNewCount>(new BoardCountConverter());
    JsonCodec<AppInfoData> versionConverter = new JsonCodec<AppInfoData>(new AppVersionConverter());
    JsonCodec<NoticeErrorDto> errorConverter = new JsonCodec<NoticeErrorDto>(new ErrorConverter());

    @Override
    public UnifiedNoticesData fromJson(String jsonString) throws JSONException {
        return parse(jsonString);
    }

    public UnifiedNoticesData parse(String jsonString) throws JSONException {
        JSONObject root = new JSONObject(jsonString);

        if (root.has("result")) {
            root = root.getJSONObject("result");
        }

        final UnifiedNoticesData summary = new UnifiedNoticesData();

        // Each section is routed on the presence of "result": {"result":{"newCount":3}} goes to
        // the count codec, which unwraps it again, while {"error":{...}} goes to the error codec.
        final JSONObject notifications = section(root, "notifications");

        if (notifications.has("result")) {
            summary.notifications = noticeListConverter.parse(notifications.toString());
        } else {
            summary.notificationError = errorConverter.parse(notifications.toString());
        }

        final JSONObject newCount = section(root, "noticeNewCount");

        if (newCount.has("result")) {
            summary.newCount = boardCountConverter.parse(newCount.toString());
        } else {
            summary.newCountError = errorConverter.parse(newCount.toString());
        }

        final JSONObject app = section(root, "app");

        if (app.has("result")) {
            summary.appInfo = versionConverter.parse(app.toString());
        } else {
            summary.appInfoError = errorConverter.parse(app.toString());
        }

        return summary;
    }

    /**
     * A section may arrive as an embedded JSON string or as a nested object; the string form is
     * parsed, the object form is returned as is, and a missing key makes get throw JSONException.
     */
    private static JSONObject section(JSONObject root, String key) throws JSONException {
        final Object value = root.get(key);
        return value instanceof String ? new JSONObject((String) value) : root.getJSONObject(key);
    }

    @Override
    public JSONObject toJson(UnifiedNoticesData summary) throws JSONException {

        final JSONObject json = new JSONObject();

        if (summary.notifications != null) {
            // Sections are written as strings, a form that section() accepts on input.
            json.put("notifications", noticeListConverter.toJsonString(summary.notifications));
        } else {
            json.put("notifications", errorConverter.toJsonString(summary.notificationError));
        }

        if (summary.newCount != null) {
            json.put("noticeNewCount", boardCountConverter.toJsonString(summary.newCount));
        } else {
            json.put("noticeNewCount", errorConverter.toJsonString(summary.newCountError));
        }

        if (summary.appInfo != null) {
            json.put("app", versionConverter.toJsonString(summary.appInfo));
        } else {
            json.put("app", errorConverter.toJsonString(summary.appInfoError));
        }

        return json;
    }
}
