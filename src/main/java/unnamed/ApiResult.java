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
 * A server answer: a code and message, one result object and/or a list of items, and paging meta
 * ({"total_count": .., ...}). Read with Gson ({@link #typeOf}) or built from an already parsed
 * JSON object.
 */
public class ApiResult<T> {
    @SerializedName("code")
    private int code;

    @SerializedName("message")
    private String message;

    @SerializedName("result")
    private T result;

    @SerializedName("data")
    private List<T> data;

    @SerializedName("meta")
    private JsonObject meta;

    public ApiResult() {
    }

    public ApiResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public ApiResult(T result) {
        this.result = result;
    }

    /** The Gson type of ApiResult&lt;itemType&gt;. */
    public static Type typeOf(Type itemType) {
        return TypeToken.getParameterized(ApiResult.class, itemType).getType();
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getResult() {
        return result;
    }

    /** The items; an empty list when the answer has none. */
    public List<T> getData() {
        return data == null ? Collections.<T>emptyList() : data;
    }

    public List<T> getBody() {
        return getData();
    }

    /** The paging meta as a JSON object, or null when the answer has none. */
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
