package unnamed;

/** A failed load: the HTTP answer (or a stand-in for one) that ResultCallback.onError receives. */
public interface LoadError {
    String getContentType();

    boolean isRedirect();

    boolean isCancelled();

    String getReason();

    String getResponseBody();

    int getStatus();

    String getUrl();
}
