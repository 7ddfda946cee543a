package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

/** A best comment on the left side; [isMine] (the last best comment) adds the gap after them. */
class ModelViewHolder(private val binding: CommentItemBaseBinding) : CommentViewHolder(binding.root) {
    fun bind(model: Comment, view: CommentActionHandler, isMine: Boolean) {
        comment = model
        binding.setComment(model)
        binding.setActionHandler(view)
        binding.root.setOnLongClickListener {
            view.onCommentLongClick(model)
            // Returning true consumes the long press, so no click follows it.
            return@setOnLongClickListener true
        }
        binding.root.setPadding(binding.root.paddingLeft, binding.root.paddingTop, binding.root.paddingRight,
            if (isMine) DimenUtils.toPx("16dp").toInt() else 0)
        // Marks every binding dirty, so the new comment is re-evaluated.
        binding.invalidateAll()
    }

    companion object {
        fun createBcLeftViewHolder(context: Context, parent: ViewGroup): ModelViewHolder =
            ModelViewHolder(CommentItemBaseBinding.inflate(LayoutInflater.from(context), parent, false))
    }
}
