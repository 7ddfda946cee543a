/*
 * Starts settings and record-upload tasks on the given TaskRunner, passing itself to each one as
 * the JsonRequest. handleResponse stores a JSON object, which getJson then reads back.
 */
package unnamed;

import androidx.annotation.VisibleForTesting;

import java.util.HashSet;

import org.json.JSONObject;

public class JsonRequestController implements JsonAsyncTask.JsonRequest {

    public final TaskRunner taskRunner;
    public JSONObject json;

    public JsonRequestController(TaskRunner taskRunner) {
        this.taskRunner = taskRunner;
    }

    public void loadSettings() {
        // json stays null until handleResponse is first called.
        this.taskRunner.execute(new RefreshTask(this));
    }

    @VisibleForTesting
    @Override
    public void handleResponse(JSONObject json) {
        this.json = json;
    }

    @VisibleForTesting
    @Override
    public JSONObject getJson() {
        return json;
    }

    public void submitRecords(final JSONObject data, final HashSet<String> keys, final long count) {
        this.taskRunner.execute(new SubmitRecordsTask(this, keys, data, count));
    }

    /**
     * Same arguments as submitRecords, but wrapped in SubmitRecordsLaterTask; that task takes keys
     * before data.
     */
    public void submitRecordsLater(final JSONObject data, final HashSet<String> keys, final long count) {
        this.taskRunner.execute(new SubmitRecordsLaterTask(this, keys, data, count));
    }

}
