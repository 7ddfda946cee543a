/*
 * Abstract AsyncTask whose background result is expected to be a JSON string. onPostExecute casts
 * it and calls onResult, which notifies the listener if one is set, passing the task rather than
 * the string. executeOn runs the task on an executor the caller supplies, and payload is carried
 * for subclasses.
 */
package unnamed;

import android.os.AsyncTask;

import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;

public abstract class JsonTask extends AsyncTask {
  public final JsonResult payload;
  public Listener listener;

  public JsonTask(JsonResult payload) {
    this.payload = payload;
  }

  public void setListener(Listener listener) {
    this.listener = listener;
  }

  public void onResult(String json) {
    // Reads the field once, so a concurrent setListener cannot null it between the check and the
    // call.
    Listener listener = this.listener;
    if (listener != null) {
      listener.onComplete(this);
    }
  }

  @Override
  public void onPostExecute(Object json) {
    // The background result must be a String or null, or this cast throws ClassCastException.
    onResult((String) json);
  }

  public void executeOn(ThreadPoolExecutor executor) {
    this.executeOnExecutor(executor);
  }

  public static interface JsonResult {
    void setJson(JSONObject json);

    JSONObject getJson();
  }

  public static interface Listener {
    void onComplete(JsonTask loader);
  }
}
