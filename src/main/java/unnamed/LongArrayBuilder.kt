/*
 * Appends longs to a growing copy of the starting array; position counts the filled slots, and
 * array() returns only those.
 */
package unnamed

private class LongArrayBuilder(bufferWithData: LongArray) : BaseBuffer<LongArray>() {
    private var buffer = bufferWithData
    private var position = bufferWithData.size

    override fun capacity() = position

    fun append(long: Long) {
        ensureCapacity()
        buffer[position++] = long
    }

    override fun array(): LongArray {
        return buffer.copyOf(capacity())
    }

    override fun ensureCapacity(requiredCapacity: Int) {
        if (buffer.size < requiredCapacity) {
            // Doubles the size, or jumps to the required size if that is larger: size 10 needing
            // 11 grows to 20.
            buffer = buffer.copyOf(maxOf(requiredCapacity, buffer.size * 2))
        }
    }

    /**
     * An empty starting array gets room for 10 longs at once.
     */
    init {
        ensureCapacity(10)
    }
}
