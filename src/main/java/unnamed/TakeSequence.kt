package unnamed

/**
 * A sequence that skips the first [count] items of the underlying [sequence].
 *
 * @param sequence the underlying sequence of values.
 * @param count the number of items to skip from the [sequence].
 */
internal class TakeSequence<T>(
    private val sequence: Sequence<T>,
    private val count: Int
) : Sequence<T>, SteppedSequence<T> {

    init {
        require(count >= 0) { "count must be non-negative, but was $count." }
    }


    /**
     * Counts are merged into one wrapper. Skipping 3 and then 2 gives a single TakeSequence over
     * the source with count 5.
     */
    override fun step(step: Int): Sequence<T> {
        val total = count + step
        // a negative total means the sum overflowed, so wrap this sequence instead of merging the counts
        return if (total < 0) TakeSequence(this, step)
        else TakeSequence(sequence, total)
    }

    override fun iterator(): Iterator<T> = object : Iterator<T> {
        private val source = sequence.iterator()
        private var remaining = count

        // Skipping waits until the first hasNext or next. A count longer than the source gives an
        // empty sequence.
        private fun skip() {
            while (remaining > 0 && source.hasNext()) {
                source.next()
                remaining--
            }
        }

        override fun hasNext(): Boolean {
            skip()
            return source.hasNext()
        }

        override fun next(): T {
            skip()
            return source.next()
        }
    }
}
