package unnamed

/**
 * An event loop bound to one thread ([ThreadWrapper]), and the delayed tasks [ThreadEventLoop] hands to
 * [DelayedTaskExecutor] (declared nowhere in the first commit).
 */
abstract class ThreadProvider {
    abstract val thread: Thread

    /** A task that runs once its delay has passed. */
    abstract class DelayedTask : Runnable
}
