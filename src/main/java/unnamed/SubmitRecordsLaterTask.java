/*
 * Runs as a background task whose result is the string form of its params JSON, then publishes
 * that string to every tracked session whose id is in the task's tags. Control flows from
 * doInBackground to onPostExecute to onEvent; onEvent publishes to sessions first and only then
 * passes the data to the superclass handling.
 */
package unnamed;

import java.util.HashSet;

import org.json.JSONObject;

public class SubmitRecordsLaterTask extends AbstractJsonRequest {

    public SubmitRecordsLaterTask(JsonAsyncTask.JsonRequest jsonRequest, HashSet<String> dataTags, JSONObject params, long timeoutInMillis) {
        super(jsonRequest, dataTags, params, timeoutInMillis);
    }

    @Override
    public void onEvent(String data) {
        notifyListeners(data);
        super.onEvent(data);
    }

    public String getResult(Object... params) {
        return this.params.toString();
    }

    @Override
    public Object doInBackground(Object[] params) {
        return getResult(params);
    }

    public final void notifyListeners(String result) {
        SessionRegistry registry = SessionRegistry.getInstance();
        // Returns without publishing anything when no registry instance exists.
        if (registry == null)
            return;
        for (TrackedSession data : registry.getSessions()) {
            if (tags.contains(data.getSessionId())) {
                data.getStatePublisher().publishState(result, timeoutMillis);
            }
        }
    }

    @Override
    public void onPostExecute(Object result) {
        onEvent((String) result);
    }
}
