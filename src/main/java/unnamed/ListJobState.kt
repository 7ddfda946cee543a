package unnamed

internal class ListJobState(@JvmField val list: ItemList) : ActivatableSource {
    override fun getState(): ItemList = list
    /**
     * The state is always inactive; getState returns the list fixed at construction.
     */
    override fun isActive(): Boolean = false
    override fun toString(): String = super.toString()
}
