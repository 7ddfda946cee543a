package unnamed

/**
 * Iterator that pairs each value of [iterator] with its index.
 */
class IndexedIterator<out T>(private val iterator: Iterator<T>) : Iterator<IndexedValue<T>> {
    private var index = 0

    operator override fun hasNext(): Boolean = iterator.hasNext()
    operator override fun next(): IndexedValue<T> {
        // The Int index wraps negative past Int.MAX_VALUE items, which throws instead of returning
        // it.
        val current = index++
        if (current < 0) throw ArithmeticException("Index overflow has happened.")
        return IndexedValue(current, iterator.next())
    }
}
