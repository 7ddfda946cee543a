/*
 * Holds a single JSONObject behind a TaskExecutor. Put, update and clear each wrap the request in
 * a task object that is given this store, and the getJson and setJson accessors let those tasks
 * read and replace the object. Calls return right after enqueueing, and the work runs whenever the
 * executor runs the task.
 */
package unnamed;

import androidx.annotation.VisibleForTesting;

import java.util.HashSet;

import org.json.JSONObject;

public class JsonStore implements RequestTask.JsonSource {
	public JSONObject json;
	public final TaskExecutor executor;

	public JsonStore(final TaskExecutor executor) {
		this.executor = executor;
	}

	@VisibleForTesting
	@Override
	public JSONObject getJson() {
		return json;
	}

	@VisibleForTesting
	@Override
	public void setJson(final JSONObject json) {
		this.json = json;
	}

	public void putAsync(final JSONObject json, final HashSet<String> locsNeedToBeLoaded, final long applyMinAppVersion) {
		executor.enqueue(new JsonPutTask(this, locsNeedToBeLoaded, json, applyMinAppVersion));
	}

	public void clear() {
		executor.enqueue(new JsonClearTask(this));
	}

	public void updateAsync(final JSONObject diff, final HashSet<String> locsNeedToBeLoaded, final long applyMinAppVersion) {
		executor.enqueue(new JsonUpdateTask(this, locsNeedToBeLoaded, diff, applyMinAppVersion));
	}
}
