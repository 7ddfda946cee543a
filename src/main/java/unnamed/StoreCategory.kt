package unnamed

data class StoreCategory(
    val slug: String,
    val type: String,
    val name: String,
    var isSelected: Boolean
) {
    /**
     * Example: type "food" and slug "snacks" give "food_snacks".
     */
    fun getKey(): String {
        return "${type}_${slug}"
    }
}
