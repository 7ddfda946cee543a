/*
 * Binds a history row. For rows with children, a tap toggles expansion by inserting the children
 * after the row in the adapter's list, or removing them.
 */
package unnamed

import android.view.View
import com.braroto.moves.R

class HistoryItemViewHolder(adapter: RecyclerViewAdapter) : RecyclerViewAdapter.ViewHolder<History>(
    adapter, R.layout.list_item_history
) {
    private val binding: ItemBindingBase = ItemBindingBase.bind(itemView)

    override fun bind(item: History, position: Int) {
        super.bind(item, position)

        binding.root.isSelected = item.isSelected
        binding.setModel(item)

        if (item.hasChildren()) {
            binding.root.setOnClickListener { handleItemClick(item, this, it) }
        } else {
            // Rows without children get a null listener, because a recycled view may still carry
            // one from an earlier item.
            binding.root.setOnClickListener(null)
        }
    }

    private fun handleItemClick(item: History, holder: HistoryItemViewHolder, view: View) {
        // Selection state is kept on the item, so a later bind restores it.
        item.isSelected = !item.isSelected
        holder.binding.root.isSelected = item.isSelected

        holder.adapter.updateItems {
            if (item.isSelected) {
                it.addAllAt(holder.adapterPosition + 1, item.child, 2)
            } else {
                it.removeAll(item.child)
            }
        }

        holder.adapter.recyclerView.scrollBy(0, 1)
    }
}
