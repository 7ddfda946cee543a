package unnamed

import android.graphics.Typeface
import com.braroto.moves.R

/**
 * The store's category tabs: one row per StoreCategory, the selected one in bold; a tap hands the
 * category to selectCategory.
 */
class CategoryAdapter(private val selectCategory: (StoreCategory) -> Unit) : RecyclerViewAdapter() {

    class CategoryViewHolder(
        adapter: RecyclerViewAdapter,
        private val selectCategory: (StoreCategory) -> Unit
    ) : RecyclerViewAdapter.ViewHolder<StoreCategory>(adapter, R.layout.holder_store_category) {

        private val binding = HolderStoreCategoryBinding.bind(itemView)

        override fun bind(item: StoreCategory, position: Int) {
            binding.categoryName.text = item.slug
            binding.categoryName.isSelected = item.selected
            binding.categoryName.setTypeface(null, if (item.selected) Typeface.BOLD else Typeface.NORMAL)
            itemView.setOnClickListener { selectCategory(item) }
        }
    }

    override fun createViewHolder(viewType: Int): RecyclerViewAdapter.ViewHolder<*> = CategoryViewHolder(this, selectCategory)
}
