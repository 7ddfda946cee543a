package unnamed

/**
 * The range and bit helpers [RandomSource.nextInt] calls (declared nowhere in the first commit).
 */
object RandomChecks {
    fun checkRange(from: Int, until: Int) {
        require(until > from) { "Random range is empty: [$from, $until)." }
    }

    /** The index of the highest one bit of a positive [value]. */
    fun log2(value: Int): Int = 31 - Integer.numberOfLeadingZeros(value)
}
