/*
 * Binds a store item to its row and forwards clicks to selectItem. Every click plays a press
 * animation, but a click within 600 ms of the last accepted one is ignored.
 */
package unnamed

import android.view.View

import com.braroto.moves.R

class StoreItemViewHolder(
    adapter: RecyclerViewAdapter,
    val selectItem: (ItemModel) -> Unit
) : RecyclerViewAdapter.ViewHolder<ItemModel>(adapter, R.layout.holder_store_item) {

    private val binding = HolderStoreItemBinding.bind(itemView)

    override fun bind(item: ItemModel, position: Int) {

        binding.setItem(item)

        val root = binding.root
        root.setOnClickListener(object : View.OnClickListener {
            // Each bind installs a new listener starting from 0, so rebinding the row resets the
            // click window.
            private var lastClickTime = 0L

            override fun onClick(v: View) {
                ViewUtils.playPressAnimation(root)

                val currentTimeMillis = System.currentTimeMillis()
                // ignore repeated clicks within 600 ms
                if (currentTimeMillis < lastClickTime + 600L) return
                selectItem(item)
                // Updated only after an accepted click, so ignored clicks do not extend the
                // window.
                lastClickTime = currentTimeMillis
            }
        })
    }
}
