/*
 * Builds a Volley string request whose headers, form fields and body come from the constructor.
 * getBody() and getBodyContentType() switch to the raw UTF-8 body whenever one is given.
 */
package unnamed;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A Volley string request that sends a raw body when one is given, else the key/value pairs of
 * postParams as form fields, with the given headers.
 */
public class ParamsStringRequest extends StringRequest {
    private final String body;
    /**
     * A flat list that getParams() reads in pairs, key first and then value.
     */
    private final List<Object> postParams;
    private final Map<String, String> headers;

    public ParamsStringRequest(int method, String url, String body, List<Object> postParams,
                               Map<String, String> headers, Response.Listener<String> listener,
                               Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.body = body;
        this.postParams = postParams;
        this.headers = headers;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return headers == null || headers.isEmpty() ? super.getHeaders() : headers;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // Null here means no form fields at all, so super.getBody() sends no form body.
        if (postParams == null) {
            return null;
        }
        Map<String, String> map = new HashMap<>();
        // Example: ["a", 1, "b", null, "c"] gives {a="1", b=""}. The unpaired trailing "c" is
        // skipped, and a repeated key keeps its last value.
        for (int i = 0; i + 1 < postParams.size(); i += 2) {
            Object value = postParams.get(i + 1);
            // Volley rejects null values; a missing value is sent empty.
            map.put(String.valueOf(postParams.get(i)), value == null ? "" : value.toString());
        }
        return map;
    }

    @Override
    public String getBodyContentType() {
        // Any given body is labelled as JSON, whatever it holds, and it replaces the form fields
        // from postParams.
        return body != null ? "application/json; charset=utf-8" : super.getBodyContentType();
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        return body != null ? body.getBytes(StandardCharsets.UTF_8) : super.getBody();
    }
}
