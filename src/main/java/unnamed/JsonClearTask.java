package unnamed;

/**
 * Empties a {@link JsonStore}: its JSON becomes null (declared nowhere in the first commit).
 */
public class JsonClearTask extends RequestTask {
    public JsonClearTask(JsonSource store) {
        super(store);
    }

    @Override
    protected String doInBackground(Object... objs) {
        return null;
    }

    @Override
    public void onPostExecute(String result) {
        jsonSource.setJson(null);
        super.onPostExecute(result);
    }
}
