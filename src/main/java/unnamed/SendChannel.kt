/*
 * Declares a channel's sending side: suspending and immediate sends, closing with an optional
 * cause, and close callbacks.
 */
package unnamed

import kotlinx.coroutines.channels.ChannelResult

interface SendChannel<in E> {

    public val isClosedForSend: Boolean

    suspend fun send(element: E)

    fun trySend(element: E): ChannelResult<Unit>

    public fun close(cause: Throwable? = null): Boolean

    public fun invokeOnClose(handler: (cause: Throwable?) -> Unit)
}
