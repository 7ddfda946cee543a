/*
 * Wraps a possibly null lock-free list node, which toString prints as Removed[node].
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package unnamed

import kotlinx.coroutines.internal.LockFreeLinkedListNode

class Removed(@JvmField val value: LockFreeLinkedListNode?) {
    override fun toString(): String = "Removed[$value]"
}
