/*
 * Suspends the caller using the Delay from the context's interceptor, or DefaultDelay if there is
 * none.
 */
package unnamed

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun delay(timeMillis: Long) {
    // Zero or negative times return without suspending.
    if (timeMillis <= 0L) return
    return suspendCancellableCoroutine { cont ->
        if (timeMillis < Long.MAX_VALUE) {
            cont.context.delay.scheduleResumeAfterDelay(timeMillis, cont)
        }
    }
}

val CoroutineContext.delay: Delay get() =
    get(ContinuationInterceptor) as? Delay ?: DefaultDelay
