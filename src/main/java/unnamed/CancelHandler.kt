@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package unnamed

import kotlinx.coroutines.internal.LockFreeLinkedListNode

/**
 * Handler that is called with a [Throwable] cause.
 */
internal abstract class CancelHandler : LockFreeLinkedListNode(), (Throwable?) -> Unit {
    /**
     * Called with the cancellation cause, which may be null.
     */
    abstract fun onCancelled(cause: Throwable?)
}
