package unnamed

import com.braroto.moves.R

/**
 * The pages of the step-shoes dialog: each shoe's picture, name and description
 * (layout step_shoes_dialog_item).
 */
class ShoesAdapter : RecyclerViewAdapter() {
    override fun createViewHolder(viewType: Int): ViewHolder<*> = ShoesViewHolder(this)

    class ShoesViewHolder(adapter: RecyclerViewAdapter) :
        ViewHolder<ShoesData>(adapter, R.layout.step_shoes_dialog_item) {
        private val binding = StepShoesDialogItemBinding.bind(itemView)

        override fun bind(item: ShoesData, position: Int) {
            binding.setItem(item)
            binding.executePendingBindings()
        }
    }
}
