package unnamed

/**
 * Row kinds of the cashstagram stream list; [id] is the RecyclerView view type.
 */
enum class ItemViewType(val id: Int) {
    UNKNOWN_VIEW(0),
    POST_VIEW(1),
    CATEGORY_VIEW(2),
    BANNER_VIEW(3),
    CHANNEL_POST_VIEW(4),
    LOADING_VIEW(5);

    companion object {
        fun fromId(id: Int): ItemViewType = values().find { it.id == id } ?: UNKNOWN_VIEW
    }
}
