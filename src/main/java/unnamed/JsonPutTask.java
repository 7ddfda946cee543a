package unnamed;

import java.util.HashSet;

import org.json.JSONObject;

/**
 * Puts a JSON into a {@link JsonStore} in place of the one it holds (declared nowhere in the first
 * commit). The key set and the number the caller gives with the change are not kept.
 */
public class JsonPutTask extends RequestTask {
    private final JSONObject json;

    public JsonPutTask(JsonSource store, HashSet<String> keys, JSONObject json, long version) {
        super(store);
        this.json = json;
    }

    @Override
    protected String doInBackground(Object... objs) {
        return json.toString();
    }

    @Override
    public void onPostExecute(String result) {
        jsonSource.setJson(json);
        super.onPostExecute(result);
    }
}
