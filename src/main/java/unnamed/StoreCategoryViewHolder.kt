/*
 * Binds a store category row and passes taps to selectCategory, with a debounce held in each
 * listener.
 */
package unnamed

import android.view.View
import com.braroto.moves.R

class StoreCategoryViewHolder(adapter: RecyclerViewAdapter, val selectCategory: (item: StoreCategory) -> Unit) : RecyclerViewAdapter.ViewHolder<StoreCategory>(adapter, R.layout.holder_store_category) {
    private val binding: HolderStoreCategoryBinding = HolderStoreCategoryBinding.bind(itemView)
    override fun bind(item: StoreCategory, position: Int) {
        super.bind(item, position)
        binding.setItem(item)
        val root = binding.root
        // Ignores clicks that come within 600 ms of the last handled one
        root.setOnClickListener(object : View.OnClickListener {
            // Each bind makes a new listener, so the window restarts at 0 and the first tap always
            // passes.
            private var lastClickTime = 0L

            override fun onClick(v: View) {
                DpUtil.notifyClick(root)
                val currentTimeMillis = System.currentTimeMillis()
                // With a tap handled at 1000 ms, one at 1500 is dropped and one at 1600 passes.
                if (currentTimeMillis < lastClickTime + 600L) {
                    return
                }
                selectCategory.invoke(item)
                lastClickTime = currentTimeMillis
            }
        })
    }
}
