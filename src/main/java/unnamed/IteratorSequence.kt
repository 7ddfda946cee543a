package unnamed

/**
 * An [Iterable] that wraps a new iterator from [iteratorFactory] each time it is iterated.
 */
class IteratorSequence<T>(private val iteratorFactory: () -> Iterator<T>) : Iterable<IndexedValue<T>> {
    /**
     * The factory must return a fresh iterator on each call. A shared iterator makes a second pass
     * resume where the first stopped.
     */
    override fun iterator(): Iterator<IndexedValue<T>> = IndexedIterator(iteratorFactory())
}
