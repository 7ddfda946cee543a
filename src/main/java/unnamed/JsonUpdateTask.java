package unnamed;

import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Applies a diff to the JSON a {@link JsonStore} holds (declared nowhere in the first commit): each
 * key of the diff replaces or adds that key; a store holding no JSON gets the diff's keys alone. The
 * key set and the number the caller gives with the change are not kept.
 */
public class JsonUpdateTask extends RequestTask {
    private final JSONObject diff;
    private JSONObject updated;

    public JsonUpdateTask(JsonSource store, HashSet<String> keys, JSONObject diff, long version) {
        super(store);
        this.diff = diff;
    }

    @Override
    protected String doInBackground(Object... objs) {
        JSONObject current = jsonSource.getJson();
        try {
            updated = current == null ? new JSONObject() : new JSONObject(current.toString());
            for (Iterator<String> it = diff.keys(); it.hasNext(); ) {
                String key = it.next();
                updated.put(key, diff.get(key));
            }
        } catch (JSONException e) {
            // a copy of a JSONObject's own text and its own keys always parse and put
            throw new IllegalStateException(e);
        }
        return updated.toString();
    }

    @Override
    public void onPostExecute(String result) {
        jsonSource.setJson(updated);
        super.onPostExecute(result);
    }
}
