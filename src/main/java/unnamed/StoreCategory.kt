/*
 * Holds a selectable store category; its key joins type and slug with an underscore.
 */
package unnamed

data class StoreCategory(
    val id: String,
    val type: String,
    val slug: String,
    var selected: Boolean
) {
    fun getKey(): String {
        return "${type}_${slug}"
    }
}
