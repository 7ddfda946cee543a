package unnamed

internal open class ViewTypeItem(@JvmField val viewType: ViewType) {

    /**
     * Spaces ids 100000 apart per view type, so id 3 gives 300000. Ids above 21474 overflow Int.
     */
    @JvmField
    val baseId:Int = viewType.id * 100000

    open fun getBaseId(): Int {
        return baseId
    }

    fun getViewType(): ViewType {
        return viewType
    }

}
