package unnamed

/** The category chips row of a stream, with the selected index. */
class CategoryItem(
    val categories: List<Category>,
    val onCategorySelected: (Category) -> Unit
) : ViewTypeItem(ItemViewType.CATEGORY_VIEW) {
    var selection: Int = 0
        private set

    fun setSelection(index: Int) {
        selection = index
    }

    override fun equals(other: Any?): Boolean =
        other is CategoryItem && other.categories == categories && other.selection == selection

    override fun hashCode(): Int = categories.hashCode() * 31 + selection
}
