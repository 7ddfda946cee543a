/*
 * A Volley string request whose getHeaders() override returns WebHeaders.DEFAULT for hosts containing
 * rewardapi or devapi, and the inherited result for every other host.
 */
package unnamed;

import android.net.Uri;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

public class HeaderInjectingStringRequest extends StringRequest {
    public static final String TAG = LogHelper.tag(HeaderInjectingStringRequest.class);

    public HeaderInjectingStringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        try {
            Uri uri = Uri.parse(getUrl());
            // A URI without a host makes getHost() return null; the resulting exception is logged
            // and the inherited result is used. The same map reference comes back on every
            // matching call.
            if (uri.getHost().contains("rewardapi") || uri.getHost().contains("devapi")) {
                return WebHeaders.DEFAULT;
            }
        } catch (Exception e) {
            LogHelper.log(TAG, "error=%s", e.getMessage());
        }
        return super.getHeaders();
    }
}
