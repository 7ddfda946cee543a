/*
 * Ties a coroutine's end to its channel: cancellation closes the channel with the cause, and
 * normal completion closes it plainly.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

@Suppress("PrivatePropertyName")
class ActorCoroutine<E>(
    parentContext: CoroutineContext,
    channel: Channel<E>
) : ChannelCoroutine<E>(parentContext, channel, initParentJob = true, active = true), CoroutineChannel<E> {

    override fun onCancelled(cause: Throwable, handled: Boolean) {
        // If close returns false and the cause was not handled, handleCoroutineException receives
        // it.
        if (!_channel.close(cause) && !handled) handleCoroutineException(context, cause)
    }

    override fun onCompleted(value: Unit) {
        _channel.close()
    }

    override val isActive: Boolean
        get() = super.isActive
}
