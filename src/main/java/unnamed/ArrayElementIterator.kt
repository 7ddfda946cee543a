package unnamed

/** Iterates the elements of an array in order (stands in for the stdlib's internal array iterator). */
class ArrayElementIterator<T>(private val array: Array<T>) : Iterator<T> {
    private var index = 0
    override fun hasNext(): Boolean = index < array.size
    override fun next(): T = try {
        array[index++]
    } catch (e: ArrayIndexOutOfBoundsException) {
        index -= 1
        throw NoSuchElementException(e.message)
    }
}
