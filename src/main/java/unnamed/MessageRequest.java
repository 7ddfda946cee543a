package unnamed;

import android.content.Context;
import android.os.Message;

/**
 * A request as the SDK's request copies set it up (declared nowhere in the first commit): context,
 * HTTP method, URL, the Message that carries the answer back, its parameters and its answer handler.
 */
public class MessageRequest {
    public Context context;
    public String method;
    public String url;
    public Message message;
    public RequestParams params;
    public MessageResponseHandler responseHandler;
    public ResponseHandler runnable;

    public void setContext(Context context) {
        this.context = context;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** The same as {@link #setUrl}, under the name part of the copies call it by. */
    public void setURL(String url) {
        setUrl(url);
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    public void setParams(RequestParams params) {
        this.params = params;
    }

    public void setResponseHandler(MessageResponseHandler responseHandler) {
        this.responseHandler = responseHandler;
    }

    public void setRunnable(ResponseHandler runnable) {
        this.runnable = runnable;
    }
}
