/*
 * Abstract linked-list node for a pending channel send; subclasses implement resumption, result
 * retrieval and closed handling, and may override undeliveredElement.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package unnamed

import kotlinx.coroutines.internal.LockFreeLinkedListNode

internal abstract class SendOperation : LockFreeLinkedListNode() {
    abstract fun completeResumeSend()
    abstract fun getResult(): Any?
    abstract fun resumeSendClosed(closed: Closed<*>?)
    abstract fun tryResumeSend(otherOp: LockFreeLinkedListNode.PrepareOp?): Symbol?
    open fun undeliveredElement() {}
}
