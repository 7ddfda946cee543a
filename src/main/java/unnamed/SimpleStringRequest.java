package unnamed;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/** A plain Volley string request (no parameters, default headers). */
public class SimpleStringRequest extends StringRequest {
    public SimpleStringRequest(int method, String url, Response.Listener<String> listener,
                               Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }
}
