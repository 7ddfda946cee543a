/*
 * Describes a load error built from one message, which serves as both reason and body. The content
 * type is plain text, the status is -1 and the URL is empty, and the error is never a redirect or
 * cancelled.
 */
package unnamed;

public class PlainTextErrorResponse implements LoadError {

    public final String message;

    public PlainTextErrorResponse(String message) {
        this.message = message;
    }

    @Override
    public String getContentType() {
        return "text/plain; charset=UTF8";
    }

    @Override
    public boolean isRedirect() {
        return false;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public String getReason() {
        return message;
    }

    @Override
    public String getResponseBody() {
        return message;
    }

    @Override
    public int getStatus() {
        return -1;
    }

    @Override
    public String getUrl() {
        return "";
    }
}
