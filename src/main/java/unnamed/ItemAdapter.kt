/*
 * Feeds a RecyclerView from a list of AccountResult rows and picks one of three holder kinds for
 * each row type. setItems replaces the whole list and redraws everything. getItemViewType maps
 * each row to a view type, and onCreateViewHolder turns that type into a holder. Binding reads the
 * row's selection state from selectionTracker, which must be set before any bind. Help-desk
 * buttons report their row through onItemClick.
 */
package unnamed

import android.view.ViewGroup
import androidx.recyclerview.selection.SelectionTracker

class ItemAdapter : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {
    init {
        setHasStableIds(true)
    }

    var onItemClick: ((AccountResult) -> Unit)? = null

    var selectionTracker: SelectionTracker<Long>? = null

    private var items: List<AccountResult> = listOf()

    fun getItemAt(index: Int): AccountResult? {
        // Out-of-range indexes, including RecyclerView.NO_POSITION (-1), return null instead of
        // throwing.
        return if (index >= 0 && items.size > index) items[index] else null
    }

    fun setItems(data: List<AccountResult>) {
        items = data
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is AccountResult.Header -> 0
            is AccountResult.Account -> 1
            is AccountResult.HelpDesk -> 2
            else -> throw IllegalArgumentException()
        }
    }

    // Positions double as stable ids, which the selection tracker keys on.
    override fun getItemId(position: Int): Long = position.toLong()

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val tracker = selectionTracker ?: throw IllegalAccessException()

        if (holder is UserItemViewHolder && item is AccountResult.Account) {
            // Only Account rows on a UserItemViewHolder are bound, so header and help-desk holders
            // keep their inflated content.
            holder.bind(item.content(), tracker.isSelected(position.toLong()))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        return when(viewType) {
            0 -> {
                ResultHeaderViewHolder.inflateHeader(parent)
            }
            1 -> {
                UserItemViewHolder.inflateUserItem(parent)
            }
            2 -> {
                ActionViewHolder.inflateAction(parent).also { holder ->
                    holder.binding().button.setOnClickListener {
                        // The position is read at click time, so a recycled holder reports the row
                        // it currently shows.
                        getItemAt(holder.adapterPosition)?.let { onItemClick?.invoke(it) }
                    }
                }
            }
            else -> throw IllegalArgumentException()
        }
    }

    companion object
}
