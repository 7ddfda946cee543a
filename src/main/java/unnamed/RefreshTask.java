package unnamed;

/**
 * Starts the state of a {@link JsonAsyncTask.JsonRequest} over (declared nowhere in the first
 * commit): the request is handed no state, so the next records it is given count as changed.
 */
public class RefreshTask extends JsonAsyncTask {
    public RefreshTask(JsonRequest request) {
        super(request);
    }

    @Override
    public Object doInBackground(Object[] objs) {
        return null;
    }

    @Override
    public void onPostExecute(Object result) {
        request.handleResponse(null);
        super.onPostExecute(result);
    }
}
