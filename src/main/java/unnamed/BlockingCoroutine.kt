/*
 * Blocks the calling thread until a coroutine completes: awaitResult loops, draining the optional
 * event loop and parking between events, while onCompletion unparks the waiting thread when
 * completion happens on another thread.
 */
package unnamed

import java.util.concurrent.locks.LockSupport

internal class BlockingCoroutine<T>(
        parentContext: ExecutionContext,
        private val blockedThread: Thread,
        private val eventLoop: EventLoop?
) : BaseCoroutine<T>(parentContext, true, true) {
    override val isScopeBlocking: Boolean get() = true

    override fun onCompletion(state: Any?) {
        // Completion on the blocked thread itself needs no wakeup, because the loop checks
        // isCompleted after each event.
        if (Thread.currentThread() != blockedThread) {
            TimeSourceAccess.timeSource()
            LockSupport.unpark(blockedThread)
        }
    }

    @Suppress("UNCHECKED_CAST")
    @PublishedApi internal fun awaitResult(): T {
        TimeSourceAccess.timeSource()
        try {
            eventLoop?.incrementUseCount()
            try {
                while (true) {
                    // An interrupt cancels the coroutine with the same exception that is then
                    // thrown to the caller.
                    if (Thread.interrupted()) {
                        val interrupted = InterruptedException()
                        cancelCoroutine(interrupted)
                        throw interrupted
                    }
                    val parkNanos = eventLoop?.processNextEvent() ?: Long.MAX_VALUE
                    if (isCompleted()) break
                    TimeSourceAccess.timeSource()
                    LockSupport.parkNanos(this, parkNanos)
                }
            } finally {
                eventLoop?.decrementUseCount()
            }
        } finally {
            TimeSourceAccess.timeSource()
        }
        val state = JobStates.unboxState(currentState())
        // A Failure state rethrows its exception; any other unboxed state is returned as T.
        return (state as? Failure)?.exception?.let { throw it } ?: state as T
    }
}
