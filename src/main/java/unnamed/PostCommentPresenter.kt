/*
 * Drives a post's comment screen: it loads the post and its comments, pages through more comments,
 * and handles likes, new comments and deletions, reporting each result to the view. loadData is
 * the central path. It calls loadCommentsData, which takes the current post or fetches it by
 * postId, then zips the best comments, the first page of comments and the user's channel into one
 * Triple for the view. The comments field and the page counter are shared between that first load
 * and loadMoreComments, so both refresh and a new comment reset page before reloading. Every
 * subscription is added to disposables.
 */
package unnamed

import com.braroto.cashstagram.data.CashstagramData
import com.braroto.cashstagram.network.NetworkException
import io.reactivex.Observable
import io.reactivex.functions.Function3
import io.reactivex.rxkotlin.addTo
import kotlin.Triple

class PostCommentPresenter(override val view: CommentActionHandler, private val postId: Int?) : BaseGramPresenter<CommentActionHandler>(view), PostCommentActions {
    override fun setPost(post: Post) {
        this.currentPost = post
    }
    /**
     * Set by setPost or by loadPost; loadCommentsData uses it in preference to postId.
     */
    var currentPost : Post? = null
    /**
     * Holds only the filtered, sorted best comments from combineComments; loadMoreComments uses it
     * to mark best comments in later pages.
     */
    var comments : List<Comment>? = null
    /**
     * Starts at 2 because the first page comes from loadData's unpaged getComments call, so
     * loadNextComments begins with the second page; refresh and a new comment reset it to 2.
     */
    private var page = 2

    private fun loadData(refresh : Boolean = false) {
        // When refresh is true, stopRefreshing runs on both the success path and the error path.
        loadCommentsData().subscribe({
            (listComment, count, channel) ->
            if (refresh) {
                view.stopRefreshing()
            }
            view.onCommentListFetched(listComment, count, channel, refresh)
        }, {
            throwable ->
            handleError(throwable)
            if (refresh) {
                view.stopRefreshing()
            }

        }).addTo(disposables)


    }

    private fun loadPost(postId : Int) : Observable<Post> {
        return GramRepository.instance.getPost(postId)
                .map {
                    currentPost = it
                    view.onPostReceived(it)
                    it
                }
    }

    private fun loadCommentsData() : Observable<Triple<List<Comment>, List<Int>, Channel>> {
        val post = currentPost
        return if (post != null) {
            loadPostComments(post)
        } else if (postId != null) {
            // concatMap makes the comment requests wait until loadPost has stored the post and
            // reported it to the view.
            loadPost(postId).concatMap {  post-> loadPostComments(post) }
        } else {
            Observable.error(Exception("Both post and postId can not be null at the same time"))
        }

    }

    private fun loadPostComments(post : Post) : Observable<Triple<List<Comment>, List<Int>, Channel>> {
         // zip emits only after all three streams emit, so an error in any one of them fails the
         // whole load.
         return Observable.zip(GramRepository.instance.getBestComments(post.postId), GramRepository.instance.getComments(post.postId),
                getChannelStream(), createZipper())
    }


    override fun loadComments() {
        loadData()
    }

    override fun likeComment(comment: Comment) {
         GramRepository.instance.likeComment(comment.id)
                .subscribe({
                        applyLike(comment)
                }, {
                    e ->
                    if (e is NetworkException) {
                        // A NetworkException with status 1003 still applies the like locally, and
                        // the error is still passed to handleError.
                        if (e.statusCode == 1003) {
                            applyLike(comment)
                        }
                    }
                    handleError(e)
                }).addTo(disposables)
    }

    override fun unlikeComment(comment: Comment) {
         GramRepository.instance.unlikeComment(comment.id).subscribe({
             applyUnlike(comment)
         }, {
             e ->
             if (e is NetworkException) {
                 // A NetworkException with status 1004 still applies the unlike locally before
                 // handleError runs.
                 if (e.statusCode == 1004) {
                     applyUnlike(comment)
                 }
             }
             handleError(e)
         }).addTo(disposables)
    }

    private fun applyLike(comment: Comment) {
        comment.likeCount += 1
        comment.liked = true
        view.onCommentUpdated(comment)
    }

    private fun applyUnlike(comment: Comment) {
        // Clamps at zero, so unliking a comment with 0 likes leaves it at 0.
        comment.likeCount = if (comment.likeCount > 0 ) {comment.likeCount - 1} else 0
        comment.liked = false
        view.onCommentUpdated(comment)
    }

    override fun postComment(message: String) {
        if (message.isBlank()) {
            view.onWarnInputComment()
        } else {
            AnalyticsHelper.trackEvent("btn_create_comment", view.pageName, "post_id", currentPost?.postId, "channel_id", CashstagramData.myChannelId)
            view.hideKeyboard()
            // If currentPost is null, no comment is sent, although the analytics event and the
            // keyboard hide have already happened.
            currentPost?.let { post ->
                GramRepository.instance.createComment(post.postId, message).subscribe({
                    view.clearCommentInputs()
                    // Reset because loadData reloads the first page, so paging restarts from page
                    // 2.
                    page = 2
                    loadData(true)
                    post.commentCount += 1
                    publishPost(post)
                }, {
                    throwable ->
                    handleError(throwable)
                }).addTo(disposables)
            }

        }

    }

    fun publishPost(post : Post) {
        CashRepository.instance.publishPost(post)
    }

    private fun getChannelStream() : Observable<Channel>{
       return GramRepository.instance.getMyChannelInfo()
    }

    private fun createZipper() : Function3<List<Comment>, List<Comment>, Channel, Triple<List<Comment>, List<Int>, Channel>> {
        return Function3 {
            bestComments, comments, myChannel -> combineComments(bestComments, comments, myChannel)
        }
    }

    private fun combineComments(bestComments: List<Comment>, allComments : List<Comment>, myChannel: Channel) : Triple<List<Comment>, List<Int>, Channel> {
        // Comments without an attachmentId are dropped, and best comments sort by likes, highest
        // first; for example, likes 3, 7, 5 become 7, 5, 3.
        val resultListBest = bestComments.filter { it.attachmentId != null }.sortedWith(LikeCountComparator())
        val resultList = allComments.filter { it.attachmentId != null }
        resultListBest.forEach {
            it.type = Comment.CommentType.BEST
            // The matching entry in the full list is also marked BEST, so a best comment can
            // appear twice in the combined list, and both copies carry that type.
            resultList.firstOrNull { firstOrNull -> firstOrNull.id == it.id }?.type = Comment.CommentType.BEST

        }
        comments = resultListBest
        // The counts tell the view where the best section ends; for example, 2 best and 10 others
        // give [2, 10] over 12 items.
        return Triple( resultListBest + resultList, listOf(resultListBest.size, resultList.size), myChannel)

    }


    override fun deleteComment(comment: Comment, post: Post) {
        GramRepository.instance.deleteComment(comment.id, post.postId)
            .subscribe({
                view.onCompleteCommentDeletion()
                view.onCommentDeleted(comment.id)
            }, {throwable ->
                view.onFailCommentDeletion()
                handleError(throwable)
            } ).addTo(disposables)
    }

    override fun refresh() {
        page = 2
        loadData(true)
    }

    override fun loadMoreComments() {
        currentPost?.let {
            // page advances only when a non-empty page arrives, so an empty page is requested
            // again on the next call.
            GramRepository.instance.getComments(it.postId, page).map { comments ->
                val resultList = comments.filter { it.attachmentId != null }
                this.comments?.forEach { best ->
                    resultList.firstOrNull { it.id == best.id }?.type = Comment.CommentType.BEST
                }
                resultList
            }.subscribe({
                view.onRefreshEnded()
                if (it.isNotEmpty()) {
                    view.onMoreCommentsFetched(it)
                    page += 1
                }
            },{
                view.onRefreshEnded()
                handleError(it)
            }).addTo(disposables)
        }
    }


    class LikeCountComparator : Comparator<Comment> {

        override fun compare(a: Comment, b: Comment): Int {
            // The arguments are swapped, which sorts comments in descending order of likeCount.
            return b.likeCount.compareTo(a.likeCount)
        }

    }
}
