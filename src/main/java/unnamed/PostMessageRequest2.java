/*
 * Sets up a POST request entirely in its constructor, storing the context, method, message and URL
 * and attaching a new ResponseHandler as its runnable.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

/**
 * POST request carrying the given message.
 */
public class PostMessageRequest2 extends MessageRequest {

    public PostMessageRequest2(Context context, String url, Message message) {
        this.setContext(context);
        this.setMethod("POST");
        this.setMessage(message);
        this.setURL(url);
        this.setRunnable(new ResponseHandler());
    }

}
