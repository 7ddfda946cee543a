package unnamed

/**
 * The event loop of a thread that runs it until its work is done, as [currentThreadDispatcher] creates it for the
 * calling thread (declared nowhere in the first commit, which names it by the obfuscated mv; the library's
 * BlockingEventLoop is internal).
 */
internal class BlockingEventLoop(override val thread: Thread) : ThreadEventLoop()
