/*
 * Converts a single notice, with its optional list of audience targets, between JSON and
 * Notification. parse unwraps an optional "result" object, copies scalar fields into the model and
 * hands the "targets" array to parseTargets; toJson writes the same keys back, delegating targets
 * to targetsToJson and targetToJson, so both directions share one key per field. Fields read with
 * get* are required and throw JSONException when missing, while opt* fields default to an empty
 * string, false or 0.
 */
package jp.quatenex.common.android.notice.converter;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.common.android.notice.model.Notification;
import jp.quatenex.common.android.notice.model.NotificationTarget;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class NoticeConverter extends JsonConverter<Notification> {

    @Override
    public Notification fromJson(String jsonString) throws JSONException {
        return parse(jsonString);
    }

    public Notification parse(String jsonString) throws JSONException {

        JSONObject noticeJson = new JSONObject(jsonString);

        if (noticeJson.has("result")) {
            noticeJson = noticeJson.getJSONObject("result");
        }

        final Notification data = new Notification();
        // Required: id, revision, status, open, close, type and format. The model's open and close
        // times are stored under the short keys "open" and "close".
        data.setId(noticeJson.getLong("id"));
        data.setRevision(noticeJson.getLong("revision"));
        data.setStatus(noticeJson.getString("status"));
        data.setBody(noticeJson.optString("body"));
        data.setTitle(noticeJson.optString("title"));
        data.setContentUrl(noticeJson.optString("contentUrl"));
        data.setOpenTime(noticeJson.getLong("open"));
        data.setCloseTime(noticeJson.getLong("close"));
        data.setImmediately(noticeJson.optBoolean("immediately"));
        data.setStartupOnly(noticeJson.optBoolean("startupOnly"));
        data.setRepeat(noticeJson.optBoolean("repeat"));
        data.setType(noticeJson.getString("type"));
        data.setFormat(noticeJson.getInt("format"));
        data.setBtnType(noticeJson.optInt("btnType"));
        data.setLinkUrl(noticeJson.optString("linkUrl"));
        data.setMarketAppLink(noticeJson.optString("marketAppLink"));
        data.setInterval(noticeJson.optInt("interval"));

        // optJSONArray returns null both for an absent key and for a non-array value, leaving
        // targets unset in either case.
        final JSONArray targetsJson = noticeJson.optJSONArray("targets");

        if (targetsJson != null) {
            final List<NotificationTarget> targets = parseTargets(targetsJson, data);
            data.setTargets(targets);
        }

        return data;
    }



    private List<NotificationTarget> parseTargets(JSONArray jsonTargets, Notification notice) throws JSONException {

        final List<NotificationTarget> targets = new ArrayList<NotificationTarget>();

        for (int i = 0; i < jsonTargets.length(); i++) {

            // Every element must be a JSON object or the cast throws ClassCastException; it is
            // turned back into text and reparsed by parseTarget, so each target gets its own
            // JSONObject and array order is kept.
            final JSONObject targetObj = (JSONObject) jsonTargets.get(i);
            final String jsonTarget = targetObj.toString();
            targets.add(parseTarget(jsonTarget, notice));
        }

        return targets;
    }

    private NotificationTarget parseTarget(String jsonTarget, Notification notice) throws JSONException {
        JSONObject targetJson = new JSONObject(jsonTarget);
        NotificationTarget target = new NotificationTarget();
        // All three target fields are required strings; a target lacking any of them aborts the
        // whole notice parse.
        target.setType(targetJson.getString("type"));
        target.setValue(targetJson.getString("value"));
        target.setCondition(targetJson.getString("condition"));

        return target;

    }

    private JSONObject targetToJson(NotificationTarget target) throws JSONException {
        final JSONObject obj = new JSONObject();
        obj.put("type", target.getType().toString());
        obj.put("value", target.getValue());
        obj.put("condition", target.getCondition());
        return obj;
    }

    private JSONArray targetsToJson(Notification notice) throws JSONException {
        final List<JSONObject> json = new ArrayList<JSONObject>();

        // Reached only when getTargets() is non-null; an empty list yields an empty JSON array.
        for (NotificationTarget target :  notice.getTargets()) {
            json.add(targetToJson(target));
        }

        return new JSONArray(json);
    }

    @Override
    public JSONObject toJson(Notification notice) throws JSONException {
        final JSONObject json = new JSONObject();

        json.put("id", notice.getId());
        json.put("revision", notice.getRevision());
        json.put("status", notice.getStatus());
        json.put("body", notice.getBody());
        json.put("title", notice.getTitle());
        json.put("contentUrl", notice.getContentUrl());
        json.put("open", notice.getOpenTime());
        json.put("close", notice.getCloseTime());
        json.put("immediately", notice.isImmediately());
        json.put("startupOnly", notice.isStartupOnly());
        json.put("repeat", notice.isRepeat());
        json.put("type", notice.getType());
        json.put("format", notice.getFormat());
        json.put("btnType", notice.getBtnType());
        json.put("linkUrl", notice.getLinkUrl());
        json.put("marketAppLink", notice.getMarketAppLink());
        json.put("interval", notice.getInterval());

        // Targets are written as a nested array rather than a string, the form parse reads back
        // with optJSONArray.
        if (notice.getTargets() != null) {
            json.put("targets", targetsToJson(notice));
        }

        return json;
    }
}
