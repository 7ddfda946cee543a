package unnamed

/**
 * fromStableId matches on stableId, so existing ids must never change.
 */
public enum class LayoutDirection(private val stableId: Int) {
    /**
     * Left to right layout direction.
     */
    LEFT_TO_RIGHT(0),
    /**
     * Right to left layout direction.
     */
    RIGHT_TO_LEFT(1);

    companion object {
        /**
         * Returns the corresponding [LayoutDirection] instance for the given [stableId].
         */
        fun fromStableId(stableId: Int): LayoutDirection? {
            for (direction in LayoutDirection.values()) {
                if (direction.stableId == stableId) {
                    return direction
                }
            }
            // An unknown id gives null rather than throwing.
            return null
        }
    }
}
