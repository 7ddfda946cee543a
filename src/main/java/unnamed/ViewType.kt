/*
 * List item view types with integer codes, which fromValue maps back.
 */
package unnamed

enum class ViewType(val value: Int) {

    UNKNOWN_VIEW(0),
    NORMAL_VIEW(1),
    BC_LEFT_SIDE_VIEW(2),
    BC_RIGHT_SIDE_VIEW(3),
    VOTE_LEFT_SIDE_VIEW(4),
    VOTE_RIGHT_SIDE_VIEW(5);

    companion object {

        fun fromValue(value: Int): ViewType {
            for (viewType in values()) {
                if (viewType.value == value) return viewType
            }

            // Unmatched codes, for example 9, fall back to this.
            return UNKNOWN_VIEW
        }
    }
}
