/*
 * Every setter and with-alias writes one field and returns the same object, so calls can be
 * chained; nothing is sent from here. The method and priority are fixed at construction. The URL,
 * parameters, headers and options can still be changed afterwards and are read back through the
 * getters. Parameters are kept in one list of alternating keys and values, which is replaced as a
 * whole when it is filled from a map or from a ready list.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.toolbox.RequestFuture;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One call of the app's Volley API client (VolleyApiClient): method, URL, parameters as a flat
 * key/value list, listeners and request options. RequestPriority tells how the answer is
 * delivered: JsonObject parses it into a JSONObject, None hands the string on.
 */
public class ApiRequest {
    public enum RequestPriority {
        None, JsonObject
    }

    private final int method;
    private String url;
    private final RequestPriority priority;
    /**
     * Even indexes hold keys and the odd index after each holds its value, so the size is twice
     * the number of pairs.
     */
    private final List<Object> params = new ArrayList<>();
    /**
     * There is no setter for headers; callers add entries to the live map that getHeaders returns.
     */
    private final Map<String, String> headers = new HashMap<>();
    private String body;
    private String tag;
    private boolean shouldCache = true;
    private boolean cached;
    private boolean silent;
    private boolean addCommonParams = true;
    /**
     * These defaults apply unless setTimeout changes them; retries has no setter, so it always
     * keeps Volley's default.
     */
    private int timeout = 15000;
    private int retries = DefaultRetryPolicy.DEFAULT_MAX_RETRIES;
    /**
     * Raw type, so one field can hold a listener for either delivery form, JSONObject or string,
     * depending on the priority.
     */
    private Response.Listener listener;
    private Response.ErrorListener errorListener;

    public ApiRequest(int method, String url) {
        // Requests built without a priority have their answer handed on as a string.
        this(method, url, RequestPriority.None);
    }

    public ApiRequest(int method, String url, RequestPriority priority) {
        this.method = method;
        this.url = url;
        this.priority = priority;
    }

    public int getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    /** Appends a path segment to the URL. */
    public ApiRequest setPath(String path) {
        url = url.endsWith("/") ? url + path : url + "/" + path;
        return this;
    }

    public RequestPriority getPriority() {
        return priority;
    }

    /** The parameters as a modifiable key, value, key, value ... list. */
    public List<Object> getParams() {
        return params;
    }

    public ApiRequest setParams(Map<String, ?> map) {
        // Clearing first makes this a replacement rather than an append; a null map leaves the
        // request without parameters.
        params.clear();
        if (map != null) {
            // Each entry adds its key, then its value, in the map's iteration order, e.g. {"page":
            // 2} becomes ["page", 2].
            for (Map.Entry<String, ?> e : map.entrySet()) {
                params.add(e.getKey());
                params.add(e.getValue());
            }
        }
        return this;
    }

    public ApiRequest withParams(Map<String, ?> map) {
        return setParams(map);
    }

    public ApiRequest withParams(List<Object> pairs) {
        params.clear();
        if (pairs != null) {
            // The elements are copied into this object's own list, so later changes to the
            // caller's list do not reach the request; the list is taken as already alternating.
            params.addAll(pairs);
        }
        return this;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getBody() {
        return body;
    }

    public ApiRequest setBody(String body) {
        this.body = body;
        return this;
    }

    public String getTag() {
        return tag;
    }

    public ApiRequest setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public ApiRequest withTag(String tag) {
        return setTag(tag);
    }

    public boolean shouldCache() {
        return shouldCache;
    }

    public ApiRequest setShouldCache(boolean shouldCache) {
        this.shouldCache = shouldCache;
        return this;
    }

    public boolean isCached() {
        return cached;
    }

    public ApiRequest setCached(boolean cached) {
        this.cached = cached;
        return this;
    }

    public boolean isSilent() {
        return silent;
    }

    public ApiRequest setSilent(boolean silent) {
        this.silent = silent;
        return this;
    }

    public boolean isAddCommonParams() {
        return addCommonParams;
    }

    public ApiRequest setAddCommonParams(boolean addCommonParams) {
        this.addCommonParams = addCommonParams;
        return this;
    }

    public int getTimeout() {
        return timeout;
    }

    public ApiRequest setTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    public int getRetries() {
        return retries;
    }

    public Response.Listener getListener() {
        return listener;
    }

    public ApiRequest setListener(Response.Listener<?> listener) {
        this.listener = listener;
        return this;
    }

    public ApiRequest withListener(Response.Listener<?> listener) {
        return setListener(listener);
    }

    public Response.ErrorListener getErrorListener() {
        return errorListener;
    }

    public ApiRequest setErrorListener(Response.ErrorListener errorListener) {
        this.errorListener = errorListener;
        return this;
    }

    public ApiRequest withErrorListener(Response.ErrorListener errorListener) {
        return setErrorListener(errorListener);
    }

    /** Makes the future receive the answer (sendBlocking waits on it). */
    public ApiRequest buildRequest(RequestFuture<String> future) {
        // A RequestFuture is a Response.Listener of String, so it takes the listener slot and
        // receives the answer there.
        return setListener(future);
    }
}
