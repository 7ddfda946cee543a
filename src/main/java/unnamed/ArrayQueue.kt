/*
 * A growable FIFO ring buffer: capacity stays a power of two so indices wrap with a bit mask, and
 * it grows the moment it fills, so head equal to tail always means empty.
 */
package unnamed

internal open class ArrayQueue<T : Any> {
    private var elements = arrayOfNulls<Any>(1 shl 4)
    private var head = 0
    private var tail = 0

    fun addLast(element: T) {
        elements[tail] = element
        tail = (tail + 1) and (elements.size - 1)
        if (tail == head) ensureCapacity()
    }

    // result is `T | NULL`
    fun removeFirstOrNull(): T? {
        if (head == tail) return null
        val element = elements[head]
        elements[head] = null // aid GC
        head = (head + 1) and (elements.size - 1)
        @Suppress("UNCHECKED_CAST")
        return element as T
    }

    val isEmpty: Boolean
        get() = head == tail

    /**
     * Unrolls the full ring into double space: with 16 slots and head 5, slots 5–15 land at 0–10
     * and 0–4 at 11–15, then tail is 16.
     */
    private fun ensureCapacity() {
        val currentSize = elements.size
        val newSize = currentSize shl 1
        val array = arrayOfNulls<Any>(newSize)
        elements.copyInto(destination = array, startIndex = head)
        elements.copyInto(destination = array, destinationOffset = elements.size - head, endIndex = head)
        elements = array
        head = 0
        tail = currentSize
    }
}
