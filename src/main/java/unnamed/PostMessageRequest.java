/*
 * Configures a MessageRequest as a POST to the given URL carrying the Message, with responses
 * handled by a new MessageResponseHandler.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

public class PostMessageRequest extends MessageRequest {
    public PostMessageRequest(Context context, String url, Message msg) {
        setContext(context);
        setMethod("POST");
        setMessage(msg);
        setUrl(url);
        setResponseHandler(new MessageResponseHandler());
    }
}
