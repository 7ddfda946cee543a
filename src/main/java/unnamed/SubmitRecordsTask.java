package unnamed;

import java.util.HashSet;

import org.json.JSONObject;

/**
 * Submits records that differ from the request's current state (declared nowhere in the first
 * commit): they become the request's state and are published to every tracked session whose id is
 * in the task's tags; records equal to the state are dropped.
 */
public class SubmitRecordsTask extends AbstractJsonRequest {
    public SubmitRecordsTask(JsonAsyncTask.JsonRequest request, HashSet<String> tags, JSONObject params, long timeoutMillis) {
        super(request, tags, params, timeoutMillis);
    }

    @Override
    public Object doInBackground(Object[] objs) {
        JSONObject current = request.getJson();
        String records = params.toString();
        return current != null && current.toString().equals(records) ? null : records;
    }

    @Override
    public void onPostExecute(Object result) {
        if (result != null) {
            request.handleResponse(params);
            for (TrackedSession session : SessionRegistry.getInstance().getSessions()) {
                if (tags.contains(session.getSessionId())) {
                    session.getStatePublisher().publishState((String) result, timeoutMillis);
                }
            }
        }
        super.onPostExecute(result);
    }
}
