/*
 * Wraps a JsonConverter with null and empty-input handling: parse turns a stream or string into a
 * model, returning null for empty input instead of calling the converter, and toJson returns null
 * for a null model. The converter is shared by every call and is set only through the one-argument
 * constructor.
 */
package jp.quatenex.common.android.notice.converter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import jp.quatenex.common.android.notice.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonCodec<T> {

    private JsonConverter<T> converter;

    public JsonCodec() {

    }

    public JsonCodec(JsonConverter<T> converter) {
        this.converter = converter;
    }

    private String readStream(InputStream in) {
        BufferedReader r = null;
        StringBuilder total = new StringBuilder();
        try {
            r = new BufferedReader(new InputStreamReader(in));
            String line;

            // Lines are concatenated without separators, which JSON treats as ignorable whitespace
            // between tokens; on IOException the text read so far is returned.
            while ((line = r.readLine()) != null) {
                total.append(line);
            }
        } catch (IOException e) {
            // Do nothing
        }

        return total.toString();
    }

    public T parse(InputStream stream) throws JSONException {
        return parse(readStream(stream));
    }

    public T parse(String input) throws JSONException {

        if (StringUtils.isEmpty(input)) {
            return null;
        }

        return converter.fromJson(input);

    }

    public String toJsonString(T object) throws JSONException {
        return toJson(object).toString();
    }

    public JSONObject toJson(T object) throws JSONException {
        if (object == null) {
            return null;
        }

        return converter.toJson(object);

    }

}
