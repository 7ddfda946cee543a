@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package unnamed

/**
 * A list head node that cannot be removed.
 */
internal open class ListHeadNode : kotlinx.coroutines.internal.LockFreeLinkedListNode() {
    override val isRemoved: Boolean get() = false
    /**
     * This always throws, so removal of the head is rejected.
     */
    override fun remove(): Boolean = rejectRemoval()

    fun rejectRemoval(): Nothing = error("head cannot be removed")

    /**
     * True only when next returns this very instance.
     */
    val isHead: Boolean get() = next === this
}
