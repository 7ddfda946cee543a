/*
 * Sets up a POST request with the given context, URL and reply Message, and empty request
 * parameters.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

public class LockScreenPostRequest extends MessageRequest {
    public LockScreenPostRequest(Context ctx, String url, Message msg) {
        setContext(ctx);
        setMethod("POST");
        setMessage(msg);
        setUrl(url);
        setParams(new RequestParams());
    }
}
