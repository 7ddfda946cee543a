/*
 * Marker list item for the loading view type, equal only to itself and hashed by its class.
 */
package unnamed

/** Item to show there is loading */
class LoadingViewItem : ViewTypeItem(ItemViewType.LOADING_VIEW) {
    override fun equals(other: Any?): Boolean = when (other) {
        null -> this === other
        is LoadingViewItem -> this === other
        else -> false
    }

    override fun hashCode(): Int = this::class.java.hashCode()
}
