package unnamed

/**
 * The base class of [ThreadEventLoop] (declared nowhere in the first commit; ThreadEventLoop calls none of its
 * members).
 */
abstract class EventLoop
