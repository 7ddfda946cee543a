/*
 * Wraps an ItemViewType; baseId scales its id, e.g. id 3 gives 300000.
 */
package unnamed

open class ViewTypeItem(@JvmField val viewType: ItemViewType) {
    open val baseId: Int
        get() = viewType.id * 100000

    fun getViewType(): ItemViewType {
        return viewType
    }
}
