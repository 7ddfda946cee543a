package unnamed

/** Gives the items a list shows (the sticky header layout manager reads them). */
interface ItemProvider {
    fun getItems(): List<ViewTypeItem>
}
