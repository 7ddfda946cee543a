package unnamed

/** Creates an [x01] for the current thread. */
public fun currentThreadDispatcher(): x01 {
    // Binds to the thread that calls this function, not to a later one.
    return mv(Thread.currentThread())
}
