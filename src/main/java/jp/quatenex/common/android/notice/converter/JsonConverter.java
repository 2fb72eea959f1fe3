/*
 * Defines the two-way mapping each model type supplies: JSON text to model, model to JSONObject.
 */
package jp.quatenex.common.android.notice.converter;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonConverter<T> {


    public abstract T fromJson(String jsonString) throws JSONException;

    public abstract JSONObject toJson(T object) throws JSONException;

}
