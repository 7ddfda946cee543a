package unnamed;

import java.util.HashSet;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public abstract class AbstractJsonRequest extends JsonAsyncTask {

    public final JSONObject params;
    public final HashSet<String> tags;
    public final long timeoutMillis;

    public AbstractJsonRequest(@NonNull JsonAsyncTask.JsonRequest request, HashSet<String> tags, JSONObject params, long timeoutMillis) {
        super(request);
        // defensive copy of the tag set
        this.tags = new HashSet<>(tags);
        // The params object is kept by reference, not copied.
        this.params = params;
        this.timeoutMillis = timeoutMillis;
    }

    /** The result step {@link #deliverResult}, under the name part of the copies override it by. */
    public void onEvent(String data) {
        deliverResult(data);
    }
}
