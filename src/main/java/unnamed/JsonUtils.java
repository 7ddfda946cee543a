package unnamed;

import org.json.JSONObject;

public class JsonUtils {

    /**
     * @return Object acceptable by JSONObject to be serialized.
     */
    public static Object toJsonValue(String value) {
        // JSONObject.put removes a key for Java null. NULL keeps the key as JSON null.
        if (value == null) return JSONObject.NULL;
        return value;
    }

}
