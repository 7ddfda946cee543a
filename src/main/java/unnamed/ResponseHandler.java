package unnamed;

/**
 * The answer handler a {@link PostMessageRequest2} is given as its runnable (declared nowhere in the
 * first commit); the copies only create it.
 */
public class ResponseHandler {
}
