/*
 * Collects booleans into an array that grows on demand, starting with the given array's contents
 * already counted, and returns a copy trimmed to the filled length.
 */
package unnamed

public class BooleanArrayBuilder(bufferWithData: BooleanArray) : PrimitiveArrayBuilder<BooleanArray>() {
    private var buffer: BooleanArray = bufferWithData
    /**
     * Size starts at the full length of bufferWithData, so appends go after its existing values.
     */
    override var size: Int = bufferWithData.size
        private set

    init {
        ensureCapacity(10)
    }

    override fun ensureCapacity(requiredCapacity: Int) {
        if (buffer.size < requiredCapacity) {
            // When growth is needed, the capacity passed to newCapacity is at least double the
            // current buffer length.
            buffer = buffer.copyOf(newCapacity(requiredCapacity, buffer.size * 2))
        }
    }

    public fun append(element: Boolean) {
        ensureCapacity()
        buffer[size++] = element
    }

    public override fun toArray(): BooleanArray = buffer.copyOf(size)
}
