/*
 * Walks a DoubleArray in order. Reading past the end undoes the increment and throws
 * NoSuchElementException, so position stays at size.
 */
package unnamed

import java.util.NoSuchElementException

internal class DoubleArrayIterator(private val array: DoubleArray) : DoubleIterator() {
    private var position = 0
    override fun hasNext(): Boolean {
        return position < array.size
    }

    override fun nextDouble(): Double {
        try {
            return array[position++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            position--
            throw NoSuchElementException(e.message)
        }
    }
}
