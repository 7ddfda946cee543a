package unnamed

import java.util.NoSuchElementException

/**
 * An iterator over the elements of an [FloatArray].
 * @property array the array to iterate over.
 */
internal class FloatArrayIterator(private val array: FloatArray) : FloatIterator() {
    /**
     * The index of the next element to be returned by the iterator.
     */
    var index = 0

    /**
     * Returns the next element in the iteration.
     */
    override fun nextFloat(): Float {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undoes the increment so that a failed call leaves index at array.size and hasNext
            // stays false.
            index--
            throw NoSuchElementException(e.message)
        }
    }

    /**
     * Returns true if the iteration has more elements.
     */
    override fun hasNext(): Boolean = index < array.size
}
