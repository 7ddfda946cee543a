package unnamed

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * Lock-free queue built from a chain of [QueueSegment]s; when the current
 * segment is frozen it is replaced by its successor.
 */
internal open class LockFreeQueue<E>(singleConsumer: Boolean) {

    @Volatile
    private var _cur: Any = QueueSegment<E>(8, singleConsumer)

    fun addLast(element: E): Boolean {
        while (true) { // lock-free loop on cur
            // Each pass rereads _cur, because another thread may have moved it on.
            val cur = _cur as QueueSegment<E>
            when (cur.addLast(element)) {
                0 -> return true // added
                // A failed compareAndSet means another thread already advanced; the loop retries
                // on the new segment.
                1 -> UPDATER.compareAndSet(this, cur, cur.next()) // frozen, move to next
                2 -> return false // closed
            }
        }
    }

    fun close() {
        while (true) { // lock-free loop on cur
            val cur = _cur as QueueSegment<E>
            if (cur.close()) return // successfully close
            UPDATER.compareAndSet(this, cur, cur.next()) // move to next
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun poll(): E? {
        while (true) { // lock-free loop on cur
            val cur = _cur as QueueSegment<E>
            val result = cur.poll()
            // FROZEN means this segment is exhausted; any other value, including null, is the
            // answer.
            if (result !== QueueSegment.FROZEN) return result as E
            UPDATER.compareAndSet(this, cur, cur.next())
        }
    }

    val size: Int
        get() = (_cur as QueueSegment<*>).size

    companion object {
        private val UPDATER = AtomicReferenceFieldUpdater.newUpdater(LockFreeQueue::class.java, Any::class.java, "_cur")
    }

}
