package unnamed

object RangeUtils {
    /** [end] kept at least [begin]: a "not found" index of -1 gives [begin]. */
    fun range(begin: Int, end: Int): Int = if (end < begin) begin else end
}
