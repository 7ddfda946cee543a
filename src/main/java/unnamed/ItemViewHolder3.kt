/*
 * Binds one Comment into the comment layout and sends long presses on the comment body to the
 * given action handler.
 */
package unnamed

class ItemViewHolder3(private val binding: ItemCommentBinding) :
    CommentViewHolder(binding.root) {

    fun bind(model: Comment, view: CommentActionHandler) {
        comment = model
        binding.commentLayout.setView(view)
        binding.commentLayout.setModel(model)
        // Returning true consumes the long press, so no click is handled after it.
        binding.commentLayout.commentBody.setOnLongClickListener {
            view.onCommentLongClick(model)
            true
        }
        // Marks every binding expression dirty so the new model and handler are applied.
        binding.invalidateAll()
    }

    companion object
}
