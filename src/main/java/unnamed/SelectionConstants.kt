package unnamed

/** Keys and positions the result list never selects (none: -1 matches no row). */
object SelectionConstants {
    const val position: Int = -1
    const val selectionKey: Long = -1L
}
