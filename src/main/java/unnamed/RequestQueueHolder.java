/*
 * Enum singleton that lazily builds one Volley RequestQueue over an OkHttpStack. It uses the
 * application context, and the context argument is ignored once the queue exists.
 */
package unnamed;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public enum RequestQueueHolder {
    sInstance;
    private static final String LOG_TAG = Logger2.makeTag(RequestQueueHolder.class);
    private RequestQueue requestQueue;

    public static RequestQueue getRequestQueue(Context context) {
        if (sInstance.requestQueue == null) {
            sInstance.requestQueue = Volley.newRequestQueue(
                    context.getApplicationContext(), new OkHttpStack());
        }
        return sInstance.requestQueue;
    }
}
