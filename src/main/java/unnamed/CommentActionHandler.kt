package unnamed

import android.view.View
import android.widget.EditText

/**
 * The comment screen (CommentActivity) as its presenter, its list rows and their bindings see
 * it: the post and its comments, deletes, the input fields and the like/option taps of a row.
 */
interface CommentActionHandler {
    var presenter: PostCommentActions
    var section: Section
    var inputMode: ToggleState
    val pageName: String

    fun onPostReceived(post: Post)
    fun onCommentListFetched(comments: List<Comment>, counts: List<Int>, myChannel: Channel, isRefresh: Boolean)
    fun onMoreCommentsFetched(comments: List<Comment>)
    fun onCommentDeleted(position: Int)
    fun onWarnInputComment()
    fun onShowKeyboard(view: View, showKeyboard: Boolean)
    fun clearCommentInputs()
    fun clearCommentInput(editText: EditText)
    fun onCommentUpdated(comment: Comment)
    fun onRefreshEnded()
    fun stopRefreshing()
    fun onFailCommentDeletion()
    fun onCompleteCommentDeletion()
    fun onClickSubmitComment(comment: Comment)
    fun clearCommentList()
    fun onClickCommentOptionMenu(comment: Comment)
    fun showCommentEditView(view: View)
    fun hideKeyboard()

    /** A row's like button (the comment bindings' click handler). */
    fun onCommentClick(comment: Comment?) {
        comment?.let { onClickSubmitComment(it) }
    }

    fun onCommentClicked(comment: Comment?) = onCommentClick(comment)

    /** A long press on a row opens its option menu. */
    fun onCommentLongClick(comment: Comment) = onClickCommentOptionMenu(comment)
}
