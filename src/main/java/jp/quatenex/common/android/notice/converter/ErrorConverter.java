/*
 * Converts server error payloads to NoticeErrorDto and back; parsing requires the fields to sit
 * inside a top-level "error" object.
 */
package jp.quatenex.common.android.notice.converter;

import jp.quatenex.common.android.notice.model2.NoticeErrorDto;

import org.json.JSONException;
import org.json.JSONObject;

public final class ErrorConverter extends JsonConverter<NoticeErrorDto> {

    @Override
    public NoticeErrorDto fromJson(String jsonString) throws JSONException {
        return this.parse(jsonString);
    }

    public NoticeErrorDto parse(String jsonString) throws JSONException {
        final JSONObject jObj = new JSONObject(jsonString);
        // getJSONObject throws when "error" is absent, so a body without it fails here rather than
        // yielding an empty DTO.
        final JSONObject root = jObj.getJSONObject("error");

        final NoticeErrorDto error = new NoticeErrorDto();
        // errorCode and timestamp are required; a missing errorMessage becomes an empty string.
        error.setErrorCode(root.getString("errorCode"));
        error.setErrorMessage(root.optString("errorMessage"));
        error.setTimestamp(root.getLong("timestamp"));

        return error;
    }

    @Override
    public JSONObject toJson(NoticeErrorDto error) throws JSONException {

        // The output holds the three fields at the top level, with no "error" wrapper around them.
        final JSONObject jsonObject = new JSONObject();

        jsonObject.put("errorCode", error.getErrorCode());
        jsonObject.put("errorMessage", error.getErrorMessage());
        jsonObject.put("timestamp", error.getTimestamp());

        return jsonObject;
    }
}
