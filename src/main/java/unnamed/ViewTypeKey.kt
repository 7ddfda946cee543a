/*
 * Key that equals only itself, even when another key has the same view type.
 */
package unnamed

class ViewTypeKey(viewType: ListViewType) : QuestListViewType(viewType) {
    override fun equals(other: Any?): Boolean {
        return this === other
    }

    override fun hashCode(): Int {
        // All instances share one class-based hash, which stays consistent with identity equality.
        return javaClass.hashCode()
    }
}
