package unnamed

/** Creates an [EventLoop] for the current thread. */
public fun currentThreadDispatcher(): EventLoop {
    // Binds to the thread that calls this function, not to a later one.
    return BlockingEventLoop(Thread.currentThread())
}
