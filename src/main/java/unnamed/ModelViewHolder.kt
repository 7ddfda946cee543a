package unnamed

class ModelViewHolder(private val binding: ModelItemBinding) : CommentViewHolder(binding.root) {
    fun bind(model: Comment, view: CommentActionHandler, isMine: Boolean) {
        setComment(model)
        binding.commentLayout.run {
            setView(view)
            setModel(model)
        }
        binding.setMine(isMine)
        binding.commentLayout.content.setOnLongClickListener {
            view.onCommentLongClick(model)
            // Returning true consumes the long press, so no click follows it.
            return@setOnLongClickListener true
        }
        // Marks every binding dirty, so the new comment and isMine are all re-evaluated.
        binding.invalidateAll()
    }

    companion object
}
