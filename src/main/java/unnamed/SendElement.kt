/*
 * Lock-free list node that also acts as an ElementReceiver; subclasses must implement onClosed and
 * may override undeliveredHandler, which defaults to null.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package unnamed

import kotlinx.coroutines.internal.LockFreeLinkedListNode

internal abstract class SendElement<in E> : LockFreeLinkedListNode(), ElementReceiver<E> {
    override fun getSentinel(): Symbol { return ChannelSymbols.SENTINEL }

    open fun undeliveredHandler(value: E): ((Throwable) -> Unit)? = null

    abstract fun onClosed(closed: Closed<*>)
}
