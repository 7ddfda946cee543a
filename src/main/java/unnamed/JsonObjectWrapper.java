package unnamed;

import org.json.JSONObject;

/** A JSONObject held for a JsonArrayWrapper (empty when made without one). */
public class JsonObjectWrapper {
    private final JSONObject object;

    public JsonObjectWrapper() {
        this(new JSONObject());
    }

    public JsonObjectWrapper(JSONObject object) {
        this.object = object;
    }

    public JSONObject getJsonObject() {
        return object;
    }
}
