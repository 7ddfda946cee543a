/*
 * Runs a background job for a JsonRequest, which supplies a JSON body and handles the reply, and
 * then notifies an optional TaskCallback. Subclasses supply doInBackground, whose result has to be
 * a String or null because onPostExecute casts it.
 */
package unnamed;

import android.os.AsyncTask;

import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;

abstract public class JsonAsyncTask extends AsyncTask {
    public interface TaskCallback {
        public void onFinished(JsonAsyncTask task);
    }

    public interface JsonRequest {
        JSONObject getJson();
        void handleResponse(JSONObject response);
    }

    public final JsonRequest request;
    public TaskCallback callback;

    public JsonAsyncTask(JsonRequest request) {
        this.request = request;
    }

    public void setCallback(TaskCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onPostExecute(Object result) {
        deliverResult((String) result);
    }

    /**
     * The string is not passed on; the callback receives only the task itself.
     */
    public void deliverResult(String result) {
        if (callback != null) {
            callback.onFinished(this);
        }
    }

    public void executeOn(ThreadPoolExecutor executor) {
        executeOnExecutor(executor);
    }
}
