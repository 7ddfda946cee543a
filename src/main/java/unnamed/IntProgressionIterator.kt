package unnamed

/**
 * An iterator over a progression of values of type `Int`.
 */
internal class IntProgressionIterator
/**
 * Creates IntProgressionIterator to iterate over values in the range `first..last`
 * progressing by `step` value.
 */
(first: Int, last: Int, step: Int) : IntIterator() {
    private val finalElement: Int = last
    private var hasNext: Boolean = if (step > 0) first <= last else first >= last
    private val step: Int = step
    // For an empty range, next is set to the last value and hasNext is false, so nextInt throws.
    private var next: Int = if (hasNext) first else finalElement

    public override fun hasNext(): Boolean = hasNext

    public override fun nextInt(): Int {
        val value = next
        // The iteration stops on an exact match with the last value. This relies on the last value
        // being reachable from the first in whole steps.
        if (value == finalElement) {
            if (!hasNext) {
                throw NoSuchElementException()
            }
            hasNext = false
        } else {
            next += step
        }
        return value
    }


}
