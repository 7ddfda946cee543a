/*
 * Iterates a ShortArray by index. Reading past the end throws NoSuchElementException.
 */
package unnamed

import java.util.NoSuchElementException

internal class ShortArrayIterator(private val array: ShortArray) : ShortIterator() {
    private var index = 0
    override fun nextShort(): Short {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // The increment is undone so index stays at array.size and hasNext keeps returning
            // false.
            index--
            throw NoSuchElementException(e.message)
        }
    }

    override fun hasNext(): Boolean {
        return index < array.size
    }
}
