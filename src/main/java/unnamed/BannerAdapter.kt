package unnamed

import com.braroto.moves.R

class BannerAdapter(private val selectBanner: (TabInfo) -> Unit) : LoopingPagerAdapter() {

    init {
        // Stable ids equal the position, so an item's id changes whenever it moves.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Creates and returns the ViewHolder instance that is to be used for this adapter. The ViewHolder should be
     * created based on its respective layout file, and passed as a parameter to [RecyclerViewAdapter.ViewHolder]
     *
     * @param viewType the specified view type
     * @return the ViewHolder implementation.
     * @throws Exception if a ViewHolder of the target view type is unable to be found.
     */
    override fun createViewHolder(viewType: Int): ViewHolder<*> {
        return when (viewType) {
            // Only the banner type receives selectBanner; ad holders get no callback here.
            AD_VIEW_TYPE -> ViewHolder<TabInfo>(
                this,
                R.layout.holder_store_banner
            )
            BANNER_VIEW_TYPE -> StoreBannerViewHolder(
                this,
                selectBanner
            )
            else -> throw Exception("Unknown view type: $viewType")
        }
    }

    companion object {
        /**
         * Item view types must return one of these values; any other value throws in
         * createViewHolder.
         */
        const val AD_VIEW_TYPE = 1
        const val BANNER_VIEW_TYPE = 0
    }
}
