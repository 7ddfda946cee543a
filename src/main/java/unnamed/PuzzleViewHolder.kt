package unnamed

import com.braroto.moves.R

/** A puzzle row of the puzzle list; a click opens that puzzle. */
class PuzzleViewHolder(adapter: RecyclerViewAdapter, private val moveToPuzzleDetail: (Puzzle) -> Unit) :
    RecyclerViewAdapter.ViewHolder<Puzzle>(adapter, R.layout.holder_puzzle_list_item_holder) {

    private val binding: HolderPuzzleListItemBinding = HolderPuzzleListItemBinding.bind(itemView)

    override fun bind(item: Puzzle, position: Int) {
        binding.setViewModel(item)
        binding.executePendingBindings()
        itemView.setOnClickListener { moveToPuzzleDetail(item) }
    }

    /** Binds the row again, so time-dependent texts (time left) are current. */
    fun recycle() {
        binding.invalidateAll()
        binding.executePendingBindings()
    }
}
