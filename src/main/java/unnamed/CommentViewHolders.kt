package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

/*
 * The comment rows of the cashstagram comment screen (CommentAdapter): a plain comment
 * (list_item_comment), and the comments of a vote post on the side of the attachment they voted
 * for (layout_vote_left_side / layout_vote_right_side), best comments first (ModelViewHolder and
 * ModelRightViewHolder, the last of them followed by a gap). A long press opens the row's options.
 */

class NormalCommentViewHolder(private val binding: AbstractListItemCommentBinding) : CommentViewHolder(binding.root) {
    fun bind(model: Comment, view: CommentActionHandler) {
        comment = model
        (binding as? ListItemCommentBinding)?.setComment(model)
        binding.likeBtn.setOnClickListener { view.onCommentClick(model) }
        binding.optionBtn.setOnClickListener { view.onClickCommentOptionMenu(model) }
        binding.root.setOnLongClickListener {
            view.onCommentLongClick(model)
            true
        }
        binding.executePendingBindings()
    }

    companion object {
        fun createNormalViewHolder(context: Context, parent: ViewGroup): NormalCommentViewHolder =
            NormalCommentViewHolder(AbstractListItemCommentBinding.inflate(LayoutInflater.from(context), parent, false))
    }
}

class VoteLeftCommentViewHolder(private val binding: CommentItemBaseBinding) : CommentViewHolder(binding.root) {
    fun bind(model: Comment, view: CommentActionHandler) {
        comment = model
        binding.setComment(model)
        binding.setActionHandler(view)
        binding.root.setOnLongClickListener {
            view.onCommentLongClick(model)
            true
        }
        binding.executePendingBindings()
    }

    companion object {
        fun createVoteLeftViewHolder(context: Context, parent: ViewGroup): VoteLeftCommentViewHolder =
            VoteLeftCommentViewHolder(CommentItemBaseBinding.inflate(LayoutInflater.from(context), parent, false))
    }
}

class VoteRightCommentViewHolder(private val binding: CommentItemBaseBinding2) : CommentViewHolder(binding.root) {
    fun bind(model: Comment, view: CommentActionHandler) {
        comment = model
        binding.setComment(model)
        binding.setCommentActions(view)
        binding.root.setOnLongClickListener {
            view.onCommentLongClick(model)
            true
        }
        binding.executePendingBindings()
    }

    companion object {
        fun createVoteRightViewHolder(context: Context, parent: ViewGroup): VoteRightCommentViewHolder =
            VoteRightCommentViewHolder(CommentItemBaseBinding2.inflate(LayoutInflater.from(context), parent, false))
    }
}

/** A best comment on the right side; [isLastBest] adds the gap after the best comments. */
class ModelRightViewHolder(private val binding: CommentItemBaseBinding2) : CommentViewHolder(binding.root) {
    fun bind(model: Comment, view: CommentActionHandler, isLastBest: Boolean) {
        comment = model
        binding.setComment(model)
        binding.setCommentActions(view)
        binding.root.setOnLongClickListener {
            view.onCommentLongClick(model)
            true
        }
        binding.root.setPadding(binding.root.paddingLeft, binding.root.paddingTop, binding.root.paddingRight,
            if (isLastBest) DimenUtils.toPx("16dp").toInt() else 0)
        binding.executePendingBindings()
    }

    companion object {
        fun createBcRightViewHolder(context: Context, parent: ViewGroup): ModelRightViewHolder =
            ModelRightViewHolder(CommentItemBaseBinding2.inflate(LayoutInflater.from(context), parent, false))
    }
}
