package unnamed

/**
 * The comment screen's presenter: the post, its comments (first page, refresh, next pages),
 * likes, new comments and deletes.
 */
interface PostCommentActions : BasePresenterApi {
    fun setPost(post: Post)
    fun loadComments()
    fun refresh()
    fun loadMoreComments()
    fun likeComment(comment: Comment)
    fun unlikeComment(comment: Comment)
    fun postComment(message: String)
    fun deleteComment(comment: Comment, post: Post)
}
