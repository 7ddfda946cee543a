package unnamed

interface ValueFilter<T>: CollectableFlow<T>, ValueCollector<T> {

    /**
     * Returns true when value passes this filter.
     */
    fun accepts(value: T): Boolean
}
