/*
 * Read side of a channel: suspend for the next element wrapped in a ChannelResult, cancel with an
 * optional cause, or iterate the elements.
 */
package unnamed

import kotlinx.coroutines.channels.ChannelIterator
import kotlinx.coroutines.channels.ChannelResult

import java.util.concurrent.CancellationException

public interface ReceiveChannel<out E> {
    public suspend fun receiveCatching(): ChannelResult<E>
    public fun cancel(cause: CancellationException? = null)
    public operator fun iterator(): ChannelIterator<E>
}
