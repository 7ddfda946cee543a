package unnamed

import kotlin.collections.ArrayDeque

/**
 * The segment [LockFreeQueue] keeps its elements in (declared nowhere in the first commit): a FIFO guarded by its
 * own lock. It never freezes, so the queue stays on this one segment; once closed it takes no more elements.
 */
internal class QueueSegment<E>(initialCapacity: Int, singleConsumer: Boolean) {
    private val elements = ArrayDeque<E>(initialCapacity)
    private var closed = false

    /** 0 when the element was added, 2 when the segment is closed (1, frozen, does not happen here). */
    @Synchronized
    fun addLast(element: E): Int {
        if (closed) return 2
        elements.addLast(element)
        return 0
    }

    @Synchronized
    fun close(): Boolean {
        closed = true
        return true
    }

    /** The first element, or null when there is none. */
    @Synchronized
    fun poll(): Any? = elements.removeFirstOrNull()

    fun next(): QueueSegment<E> = this

    val size: Int
        @Synchronized get() = elements.size

    companion object {
        @JvmField
        val FROZEN = Any()
    }
}
