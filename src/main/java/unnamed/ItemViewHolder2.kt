/*
 * Fills a settings-section row's binding with title and position, then runs executePendingBindings
 * so the views update at once.
 */
package unnamed

class ItemViewHolder2(
    private val binding: ListItemSettingSectionBinding
) : MoreOptionViewHolder(binding) {

    fun bind(
        position: Int,
        title: String
    ) {
        with(binding) {
            this.title = title
            this.position = position

            executePendingBindings()
        }
    }

    companion object
}
