/*
 * Appends bytes to an array that grows by at least doubling; the given array counts as already
 * filled, addByte writes after its last byte, and array() returns a copy cut to the filled count.
 */
package unnamed

class ByteArrayBuilder(bufferWithData: ByteArray) : BaseBuffer<ByteArray>() {

    private var data: ByteArray = bufferWithData
    private var size: Int = bufferWithData.size

    init {
        ensureCapacity(10)
    }


    override fun ensureCapacity(requiredCapacity: Int) {
        if (data.size < requiredCapacity) {
            // Growth takes the larger of the need and double the length, e.g. 10 slots needing 11
            // grow to 20.
            val newSize = maxOf(requiredCapacity, data.size * 2)
            data = data.copyOf(newSize)
        }
    }

    fun addByte(c: Byte) {
        ensureCapacity()
        data[capacity()] = c
        size = capacity() + 1
    }

    override fun capacity(): Int = size
    override fun array(): ByteArray {
        return data.copyOf(capacity())
    }
}
