/*
 * Async task whose background step turns the stored JSON into a string. On completion it passes
 * that string and the task's timestamp to every registered listener whose tag is in this task's
 * tag set, then runs the base handling.
 */
package unnamed;

import java.util.HashSet;

import org.json.JSONObject;

public class AsyncResultTask extends JsonAsyncTask {
    public AsyncResultTask(BaseAsyncTask.Listener listener, HashSet<String> tags, JSONObject json, long timestamp) {
        super(listener, tags, json, timestamp);
    }

    @Override
    public void handleResult(String result) {
        // Listeners are notified before the superclass handles the result.
        notifyListeners(result);
        super.handleResult(result);
    }

    public String runTask(Object... objs) {
        return json.toString();
    }

    @Override
    public Object doInBackground(Object[] objs) {
        return this.runTask(objs);
    }

    @Override
    public void onPostExecute(Object result) {
        handleResult((String) result);
    }

    /**
     * Does nothing when no registry exists; listeners with tags outside this task's set are
     * skipped.
     */
    public final void notifyListeners(String result) {
        TaskRegistry registry = TaskRegistry.getInstance();
        if (registry != null) {
            for (TaskListener listener : registry.getRegistered()) {
                if (tags.contains(listener.getTag())) {
                    listener.getCallback().onResult(result, timestamp);
                }
            }
        }
    }

}
