package unnamed;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;

/** An ad-server answer whose "body" is one object: {"options": {"status_code": ...}, "body": {...}}. */
public class ResponseEnvelope<T> {
    @SerializedName("options")
    private JsonObject options;

    @SerializedName("body")
    private T body;

    /** The Gson type of an envelope around the given body type. */
    public static Type typeOf(Type bodyType) {
        return TypeToken.getParameterized(ResponseEnvelope.class, bodyType).getType();
    }

    /** The options object, or null when the answer has none. */
    public JSONObject getOption() {
        if (options == null) {
            return null;
        }
        try {
            return new JSONObject(options.toString());
        } catch (JSONException e) {
            return null;
        }
    }

    public T getBody() {
        return body;
    }
}
