/*
 * Converts a page of notices with its revision metadata between JSON and NotificationResult. Each
 * entry in the "notifications" array is re-serialised to text and decoded through a JsonCodec
 * wrapping NoticeConverter, and toJson likewise encodes each notice through that same codec.
 */
package jp.quatenex.common.android.notice.converter;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.common.android.notice.model.Notification;
import jp.quatenex.common.android.notice.model.NotificationResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class NoticeListConverter extends JsonConverter<NotificationResult> {

    /**
     * One codec instance serves both parseNotice and noticeToJson for every entry.
     */
    JsonCodec<Notification> noticeConverter = new JsonCodec<Notification>(new NoticeConverter());

    @Override
    public NotificationResult fromJson(String jsonString) throws JSONException {
        return parse(jsonString);
    }

    public NotificationResult parse(String jsonString) throws JSONException {

        JSONObject root = new JSONObject(jsonString);

        if (root.has("result")) {
            root = root.getJSONObject("result");
        }

        final NotificationResult notices = new NotificationResult();
        // lastRv, count, timestamp and the notifications array are required; internal defaults to
        // false when missing.
        notices.setLastRevision(root.getLong("lastRv"));
        notices.setCount(root.getInt("count"));
        notices.setTimestamp(root.getLong("timestamp"));
        notices.setInternal(root.optBoolean("internal"));

        // getJSONArray throws JSONException when the key is missing or does not hold an array.
        final JSONArray noticesJson = root.getJSONArray("notifications");

        if (noticesJson != null) {
            notices.setNotifications(parseNotices(noticesJson));
        }

        return notices;
    }



    private List<Notification> parseNotices(JSONArray jsonNotices) throws JSONException {

        final List<Notification> notices = new ArrayList<Notification>();

        for (int i = 0; i < jsonNotices.length(); i++) {

            // Each element's text is at least "{}", never empty, so the codec always reaches
            // NoticeConverter and never returns null here; a non-object element fails the cast.
            final JSONObject noticeObj = (JSONObject) jsonNotices.get(i);
            final String jsonNotice = noticeObj.toString();
            notices.add(parseNotice(jsonNotice));
        }

        return notices;
    }

    private Notification parseNotice(String jsonNotice) throws JSONException {
        return noticeConverter.parse(jsonNotice);
    }

    private JSONObject noticeToJson(Notification notice) throws JSONException {
        return noticeConverter.toJson(notice);
    }

    private JSONArray noticesToJson(NotificationResult notices) throws JSONException {
        final List<JSONObject> json = new ArrayList<JSONObject>();

        for (Notification notice :  notices.getNotifications()) {
            json.add(noticeToJson(notice));
        }

        return new JSONArray(json);
    }

    @Override
    public JSONObject toJson(NotificationResult notices) throws JSONException {
        final JSONObject json = new JSONObject();

        json.put("lastRv", notices.getLastRevision());
        json.put("count", notices.getCount());
        json.put("timestamp", notices.getTimestamp());
        json.put("internal", notices.isInternal());

        // Notices are written as a nested JSON array of objects, each produced by
        // NoticeConverter.toJson.
        if (notices.getNotifications() != null) {
            json.put("notifications", noticesToJson(notices));
        }

        return json;
    }
}
