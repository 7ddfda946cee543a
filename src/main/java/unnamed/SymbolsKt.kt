/*
 * Marker symbols, plus unwrap, which returns a Removed wrapper's value or casts the receiver to
 * LockFreeLinkedListNode.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package unnamed

import kotlinx.coroutines.internal.LockFreeLinkedListNode

public val CONDITION_FALSE: Any = Symbol("CONDITION_FALSE")

@JvmField
public val LIST_EMPTY: Any = Symbol("LIST_EMPTY")

public fun Any.unwrap(): LockFreeLinkedListNode =
    (this as? Removed)?.value ?: this as LockFreeLinkedListNode
