/*
 * Builds channel-backed producer coroutines: produce creates the channel, wraps it in a
 * ProducerCoroutine that runs block with the channel as receiver, and returns that coroutine as
 * the ReceiveChannel; awaitClose lets block suspend until the channel closes.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun CoroutineChannel<*>.awaitClose(block: () -> Unit) {
    // The context's BaseSuspendable element must be this very object, so the call is valid only
    // inside the producer's own block.
    if (coroutineContext[BaseSuspendable.Key] !== this)
        throw IllegalStateException("awaitClose() can only be invoked from the producer context")
    try {
        suspendCancellableCoroutine<Unit> { cont ->
            invokeOnClose { cont.resume(Unit) }
        }
    } finally {
        // Placed in finally, so block runs whether the channel closed or the waiting coroutine was
        // cancelled.
        block()
    }
}

fun <E> CoroutineScopeHolder.produce(
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = Channel.RENDEZVOUS,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    onCompletion: ((Throwable?) -> Unit)? = null,
    block: suspend CoroutineChannel<E>.() -> Unit
): ReceiveChannel<E> {
    val channel = Channel<E>(capacity, onBufferOverflow)
    val newContext = newCoroutineContext(context)
    val coroutine = ProducerCoroutine(newContext, channel)
    if (onCompletion != null) coroutine.invokeOnCompletion(handler = onCompletion)
    coroutine.start(start, coroutine, block)
    return coroutine
}
