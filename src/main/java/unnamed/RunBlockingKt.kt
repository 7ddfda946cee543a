package unnamed

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Blocks the calling thread until the block completes, then returns its result or throws its
 * exception.
 */
@Throws(InterruptedException::class)
fun <T> runBlocking(context: CoroutineContext = EmptyCoroutineContext, block: suspend CoroutineScope.() -> T): T {
    val currentThread = Thread.currentThread()
    val contextInterceptor = context[ContinuationInterceptor]
    val eventLoop: EventLoop?
    val newContext: CoroutineContext
    if (contextInterceptor == null) {
        // No interceptor in the context: run on this thread's event loop
        eventLoop = ThreadLocalEventLoop.eventLoop
        // The event loop becomes the dispatcher, so the coroutine runs on the calling thread.
        newContext = GlobalScope.newCoroutineContext(context + eventLoop)
    } else {
        // Use the context's event loop if it qualifies, else this thread's current one, if any
        eventLoop = (contextInterceptor as? EventLoop)?.let {
            if (it.shouldBeProcessedFromContext()) it else null
        } ?: ThreadLocalEventLoop.currentOrNull()
        newContext = GlobalScope.newCoroutineContext(context)
    }
    val coroutine = BlockingCoroutine<T>(newContext, currentThread, eventLoop)
    coroutine.start(CoroutineStart.DEFAULT, coroutine, block)
    // Runs the event loop here until completion; an interrupt throws InterruptedException.
    return coroutine.joinBlocking()
}
