package unnamed;

/**
 * The answer handler a {@link PostMessageRequest} is given (declared nowhere in the first commit);
 * the copies only create it.
 */
public class MessageResponseHandler {
}
