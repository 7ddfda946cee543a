package unnamed

import com.braroto.moves.R

/**
 * The store's item list, grouped by brand: view type 0 is a brand header (its product count and
 * a "more" link that hands the brand to moreBrand), 1 an item (a tap hands it to onItemSelected), 2
 * the gap between brands and 3 the footer.
 */
class StoreItemAdapter(
    private val moreBrand: (StoreBrand) -> Unit = {},
    private val onItemSelected: (ItemModel) -> Unit
) : RecyclerViewAdapter() {

    class SectionViewHolder(
        adapter: RecyclerViewAdapter,
        private val moreBrand: (StoreBrand) -> Unit
    ) : RecyclerViewAdapter.ViewHolder<StoreBrand>(adapter, R.layout.holder_store_item_section) {

        private val binding = HolderStoreItemSectionBinding.bind(itemView)

        override fun bind(item: StoreBrand, position: Int) {
            binding.sectionBrandName.text = item.name
            binding.sectionProductCount.text = item.productCountText
            binding.sectionMore.text = item.moreText
            binding.sectionMore.setVisible(item.moreText != null)
            binding.sectionMore.setOnClickListener { moreBrand(item) }
        }
    }

    class ItemViewHolder(
        adapter: RecyclerViewAdapter,
        private val selectItem: (ItemModel) -> Unit
    ) : RecyclerViewAdapter.ViewHolder<ItemModel>(adapter, R.layout.holder_store_item) {

        private val binding = HolderStoreItemBinding.bind(itemView)

        override fun bind(item: ItemModel, position: Int) {
            binding.setItem(item)
            binding.executePendingBindings()
            itemView.setOnClickListener { selectItem(item) }
        }
    }

    override fun createViewHolder(viewType: Int): RecyclerViewAdapter.ViewHolder<*> = when (viewType) {
        0 -> SectionViewHolder(this, moreBrand)
        1 -> ItemViewHolder(this, onItemSelected)
        2 -> RecyclerViewAdapter.ViewHolder<Any>(this, R.layout.holder_store_divider)
        3 -> RecyclerViewAdapter.ViewHolder<Any>(this, R.layout.holder_store_footer)
        else -> throw Exception("Unknown view type: $viewType")
    }
}
