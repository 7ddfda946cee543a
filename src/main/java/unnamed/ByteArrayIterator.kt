/*
 * Walks a byte array once from index 0; reading past the end puts the index back and throws
 * NoSuchElementException.
 */
package unnamed

import java.util.NoSuchElementException

private class ByteArrayIterator(val array: ByteArray) : ByteIterator() {
    private var index = 0
    override fun hasNext(): Boolean = index < array.size

    override fun nextByte(): Byte {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            index--;
            throw NoSuchElementException(e.message)
        }
    }
}
