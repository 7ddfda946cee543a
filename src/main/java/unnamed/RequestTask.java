/*
 * Base for background requests run as AsyncTasks; each carries a JsonSource and reports completion
 * to an optional listener.
 */
package unnamed;

import android.os.AsyncTask;

import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;

public abstract class RequestTask extends AsyncTask<Object, Void, String> {
    public interface JsonSource {
        JSONObject getJson();
        void setJson(JSONObject json);
    }
    public interface ResultListener {
        void onTaskFinished(RequestTask task);
    }
    public ResultListener listener;
    public final JsonSource jsonSource;

    public RequestTask( JsonSource jsonSource) {
        this.jsonSource = jsonSource;
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPostExecute(String result) {
        // Runs on the main thread after doInBackground. The string result is not passed on, so
        // listeners read what they need from the task.
        if(listener != null) listener.onTaskFinished(RequestTask.this);
    }

    public void execute(ThreadPoolExecutor executor){
        // No parameters are passed, so doInBackground receives an empty array.
        this.executeOnExecutor(executor);
    }
}
