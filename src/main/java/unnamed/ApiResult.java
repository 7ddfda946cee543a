package unnamed;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

/**
 * An answer of the app's main API in its envelope
 * {"options": {"status_code": ..}, "body": [items], "meta": {"total_count": ..}, "errors": [{"message"}]}
 * read with Gson ({@link #typeOf}), or built from an already parsed JSON object / a code and
 * message.
 */
public class ApiResult<T> {
    public static class Options {
        @SerializedName("status_code")
        public int statusCode;
    }

    public static class Error {
        @SerializedName("message")
        public String message;
    }

    @SerializedName("options")
    private JsonObject options;

    @SerializedName("body")
    private List<T> body;

    @SerializedName("meta")
    private JsonObject meta;

    @SerializedName("errors")
    private List<Error> errors;

    private transient int code;
    private transient String message;
    private transient T result;
    private transient JSONObject json;

    public ApiResult() {
    }

    public ApiResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public ApiResult(T result) {
        this.result = result;
    }

    /** An answer that is already a list of items. */
    public ApiResult(List<T> items) {
        this.body = items;
    }

    /** An answer that is already an array of items. */
    public ApiResult(T[] items) {
        this.body = java.util.Arrays.asList(items);
    }

    /**
     * An answer already parsed as JSON: its options.status_code and first error message when it
     * is an envelope; the whole object stays readable through getJson().
     */
    public ApiResult(JSONObject json) {
        this.json = json;
        JSONObject opts = json.optJSONObject("options");
        if (opts != null) {
            this.code = opts.optInt("status_code", 0);
        }
        org.json.JSONArray errs = json.optJSONArray("errors");
        if (errs != null && errs.length() > 0 && errs.optJSONObject(0) != null) {
            this.message = errs.optJSONObject(0).optString("message", null);
        }
    }

    /** A result holding one value (also when that value is a JSONObject). */
    public static <T> ApiResult<T> ofResult(T result) {
        return new ApiResult<T>(result);
    }

    /** The JSON object this result was built from, or null. */
    public JSONObject getJson() {
        return json;
    }

    /** The Gson type of ApiResult&lt;itemType&gt;. */
    public static Type typeOf(Type itemType) {
        return TypeToken.getParameterized(ApiResult.class, itemType).getType();
    }

    /** options.status_code of a server answer, else the code it was built with. */
    public int getCode() {
        return options != null && options.has("status_code") && !options.get("status_code").isJsonNull()
                ? options.get("status_code").getAsInt() : code;
    }

    /** The first error message of a server answer, else the message it was built with. */
    public String getMessage() {
        if (errors != null && !errors.isEmpty() && errors.get(0) != null) {
            return errors.get(0).message;
        }
        return message;
    }

    /** The one result: the object it was built with, else the first item of the body. */
    public T getResult() {
        if (result != null) {
            return result;
        }
        return body == null || body.isEmpty() ? null : body.get(0);
    }

    /** The items of the body; an empty list when there are none. */
    public List<T> getData() {
        return body == null ? Collections.<T>emptyList() : body;
    }

    public List<T> getBody() {
        return getData();
    }

    /** The raw options object of a server answer, or null. */
    protected JsonObject getOptionsJson() {
        return options;
    }

    /** The meta object, or null when the answer has none. */
    public JSONObject getMeta() {
        if (meta == null) {
            return null;
        }
        try {
            return new JSONObject(meta.toString());
        } catch (JSONException e) {
            return null;
        }
    }
}
