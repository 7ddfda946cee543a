package unnamed;

/** The failure of a light-network HTTP request, handed to HttpCallback.onError. */
public class HttpRequestError {
}
