package unnamed

import com.braroto.moves.R

/**
 * The cash history screen: view type 0 is the account header (current cash and the cash about to
 * expire), 1 one history entry.
 */
class HistoryAdapter : RecyclerViewAdapter() {

    /** The account the header shows. */
    var userInfo: SaveInfo? = null

    class EntryViewHolder(adapter: RecyclerViewAdapter) :
        RecyclerViewAdapter.ViewHolder<History>(adapter, R.layout.list_item_history) {

        private val binding = ItemBindingBase.bind(itemView)

        override fun bind(item: History, position: Int) {
            binding.setModel(item)
            binding.executePendingBindings()
        }
    }

    override fun createViewHolder(viewType: Int): RecyclerViewAdapter.ViewHolder<*> = when (viewType) {
        0 -> HistoryHeaderViewHolder(this)
        1 -> EntryViewHolder(this)
        else -> throw Exception("Unknown view type: $viewType")
    }
}
