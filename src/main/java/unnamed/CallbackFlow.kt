/*
 * Runs a producer block as a channel-backed flow and checks the channel once the block returns. If
 * the channel is still open for sending, collection fails with an IllegalStateException telling
 * the caller to finish the block with awaitClose.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.channels.BufferOverflow

private class CallbackFlowBuilder<T>(
    private val block: suspend ProducerScope<T>.() -> Unit,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = Channel.BUFFERED,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
) : ChannelFlowBuilder<T>(block, context, capacity, onBufferOverflow) {

    override suspend fun collectTo(scope: ProducerScope<T>) {
        super.collectTo(scope)
        // the block must not return before the channel has been closed
        if (!scope.isClosedForSend) {
            val message = "'awaitClose { yourCallbackOrListener.cancel() }' should be used in the end of callbackFlow block.\n" +
                "Otherwise, a callback/listener may leak in case of external cancellation.\n" +
                "See callbackFlow API documentation for the details."
            throw IllegalStateException(message)
        }
    }

    /**
     * Called when the flow is rebuilt with a new context, capacity or overflow policy. It passes
     * the same block along, so the closed-channel check still applies to the rebuilt flow.
     */
    override fun create(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): ChannelFlow<T> =
            CallbackFlowBuilder(block, context, capacity, onBufferOverflow)
}
