/*
 * Growable ShortArray buffer. size counts the filled slots, buffer may be longer, and array()
 * returns a copy trimmed to size.
 */
package unnamed

internal class ShortArrayBuilder(
    bufferWithData: ShortArray
) : BaseBuffer<ShortArray>() {

    @JvmField var buffer: ShortArray = bufferWithData
    /**
     * The given array counts as content, so appends continue after its last element.
     */
    @JvmField var size: Int = bufferWithData.size

    init {
        ensureCapacity(10)
    }

    override fun ensureCapacity(requiredCapacity: Int) {
        val current = buffer
        if (current.size < requiredCapacity) {
            // Growth at least doubles the buffer, so a buffer of 10 that needs 11 grows to 20.
            buffer = current.copyOf(maxOf(requiredCapacity, current.size * 2))
        }
    }

    fun append(c: Short) {
        ensureCapacity()
        val currentSize = capacity()
        // capacity() returns size here, so the new element goes at the old size.
        size = currentSize + 1
        buffer[currentSize] = c
    }

    override fun capacity(): Int = size

    override fun array(): ShortArray = buffer.copyOf(capacity())
}
