/*
 * RecyclerView adapter for a post's comments that picks each row layout from the post type, the
 * comment's attachment id and a boundary index. In vote posts, comments for the first attachment
 * go on the left and for the second on the right. Rows before boundaryPosition use the BC holders,
 * and later rows use the vote holders. getItemViewType picks the type, onCreateViewHolder maps it
 * to a holder class and onBindViewHolder binds by holder class, so all three must stay in step.
 * Every list change calls notifyDataSetChanged, which rebinds all rows.
 */
package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class CommentAdapter(
    private val view: CommentActionHandler,
    private val postType: Post.PostType,
    private val attachmentId1: Int?,
    private val attachmentId2: Int?
) : RecyclerView.Adapter<CommentViewHolder>() {

    /**
     * Backing list whose indices are the adapter positions used for typing and binding.
     */
    private val comments: ArrayList<Comment> = ArrayList()
    /** Setting it does not refresh views; positions re-render only on the next notify (Java: setBoundaryPosition). */
    var boundaryPosition: Int = -1

    /**
     * Appends without moving boundaryPosition, so set the boundary separately if the split
     * changes.
     */
    fun addComments(value: List<Comment>) {
        comments.addAll(value)
        notifyDataSetChanged()
    }

    fun clearComments() {
        comments.clear()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
        when (holder) {
            is NormalCommentViewHolder -> {
                holder.bind(comments[position], view)
            }
            is ModelViewHolder -> {
                // Only the last row before the boundary gets true. For example, boundaryPosition 3
                // flags position 2, and the default -1 flags no row.
                holder.bind(comments[position], view, position == boundaryPosition - 1)
            }
            is ModelRightViewHolder -> {
                holder.bind(comments[position], view, position == boundaryPosition - 1)
            }
            is VoteLeftCommentViewHolder -> {
                holder.bind(comments[position], view)
            }
            is VoteRightCommentViewHolder -> {
                holder.bind(comments[position], view)
            }
            else -> {
                // Any other holder class fails fast and must match the classes created in
                // onCreateViewHolder.
                throw Exception("Unknown holder: ${holder::class}")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder {
        return when (ViewType.fromValue(viewType)) {
            ViewType.NORMAL_VIEW -> {
                NormalCommentViewHolder.createNormalViewHolder(parent.context, parent)
            }
            ViewType.BC_LEFT_SIDE_VIEW -> {
                ModelViewHolder.createBcLeftViewHolder(parent.context, parent)
            }
            ViewType.BC_RIGHT_SIDE_VIEW -> {
                ModelRightViewHolder.createBcRightViewHolder(parent.context, parent)
            }
            ViewType.VOTE_LEFT_SIDE_VIEW -> {
                VoteLeftCommentViewHolder.createVoteLeftViewHolder(parent.context, parent)
            }
            ViewType.VOTE_RIGHT_SIDE_VIEW -> {
                VoteRightCommentViewHolder.createVoteRightViewHolder(parent.context, parent)
            }
            else -> {
                // View types outside the five listed throw here.
                throw Exception("Unknown view type: $viewType")
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (postType) {
            Post.PostType.NORMAL -> {
                ViewType.NORMAL_VIEW.value
            }
            Post.PostType.VOTE -> {
                // A comment with no attachment id, or with one matching neither attachment, falls
                // back to the left-hand vote layout.
                val attachmentId = comments[position].attachmentId
                if (attachmentId != null) {
                    when (attachmentId) {
                        attachmentId1 -> {
                            // With boundaryPosition 2, positions 0 and 1 become BC rows and later
                            // ones vote rows. With -1, every row is a vote row.
                            if (position < boundaryPosition) {
                                ViewType.BC_LEFT_SIDE_VIEW.value
                            } else {
                                ViewType.VOTE_LEFT_SIDE_VIEW.value
                            }
                        }
                        attachmentId2 -> {
                            if (position < boundaryPosition) {
                                ViewType.BC_RIGHT_SIDE_VIEW.value
                            } else {
                                ViewType.VOTE_RIGHT_SIDE_VIEW.value
                            }
                        }
                        else -> {
                            DebugLog.d("CommentAdapter", "Any attachments were not voted")
                            ViewType.VOTE_LEFT_SIDE_VIEW.value
                        }
                    }
                } else {
                    DebugLog.d("CommentAdapter", "Comment was not voted")
                    ViewType.VOTE_LEFT_SIDE_VIEW.value
                }
            }
            else -> {
                ViewType.UNKNOWN_VIEW.value
            }
        }
    }

    /**
     * Removes every comment with this id. Each removal before the boundary lowers boundaryPosition
     * by one so the remaining rows keep their side. For example, boundary 3 with position 1
     * removed gives 2.
     */
    fun removeComments(commentId: Int) {
        // The matches are taken as a separate list, so removing from the backing list does not
        // disturb the loop.
        val comments = comments.filter { it.id == commentId }
        comments.forEach { item ->
            val pos = this.comments.indexOf(item)
            if (pos >= 0) {
                if (pos < boundaryPosition) {
                    boundaryPosition -= 1
                }
                this.comments.removeAt(pos)
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Same effect as addComments: adds after the existing comments and leaves boundaryPosition as
     * it is.
     */
    fun appendComments(value: List<Comment>) {
        comments.addAll(value)
        notifyDataSetChanged()
    }

    /**
     * Puts the new comment at every position whose id matches. Row order and boundaryPosition are
     * unchanged.
     */
    fun replaceComment(comment: Comment) {
        val comments = comments.filter { it.id == comment.id }
        comments.forEach { item ->
            val pos = this.comments.indexOf(item)
            if (pos >= 0) {
                this.comments[pos] = comment
            }
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return comments.size
    }
}
