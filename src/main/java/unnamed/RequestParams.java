package unnamed;

/**
 * The parameters of a {@link MessageRequest} (declared nowhere in the first commit); the copies only
 * ever give a request an empty one.
 */
public class RequestParams {
}
