/*
 * Handles a post card's actions: liking and unliking with analytics events, deleting, voting, and
 * reloading the post and its channel. Each request's subscription is added to the presenter's
 * disposables. Like, unlike and vote change the Post object in place and then hand it to
 * updatePost. loadPost and loadComments each keep their latest subscription in a field and dispose
 * of it before starting another, so only the newest load reaches the view.
 */
package unnamed

import com.braroto.cashstagram.data.CashstagramData
import com.braroto.cashstagram.network.NetworkException

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class PostLikePresenter(override val view: PostCardView) : BaseGramPresenter<PostCardView>(view), PostPresenter {

    override fun normalizeVoteInfo(voteInfo: VoteInfo?) {
        if (voteInfo == null) return

        // Percentages are normalized only once votedId is set; vote info with no vote is left as
        // it is.
        voteInfo.votedId?.let {
            voteInfo.normalizePercentages()
        }
    }

    override fun deletePost(post: Post) {
        val disposable =
            GramRepository.instance.deletePost(post.postId)
                .subscribe({
                    // The post id goes into FilterCache before the view hears that the delete
                    // finished; on failure, handleError runs before the failed state is shown.
                    FilterCache.addFilter(post.postId)
                    view.showDeleteComplete()
                }, {
                    handleError(it)
                    view.showDeleteFailed()
                })
        disposables.add(disposable)
    }

    override fun toggleLike(post: Post) {

        // The current liked flag picks the direction; the post itself changes only when the
        // request succeeds or fails with the matching status below.
        if (post.liked) {
            AnalyticsHelper.trackEvent(
                "btn_unlike_post", view.pageName,
                "post_id", post.postId
            )
            unlike(post)
        } else {
            AnalyticsHelper.trackEvent(
                "btn_like_post", view.pageName,
                "post_id", post.postId
            )
            like(post)
        }
    }

    var postDisposable: Disposable? = null
    var commentsDisposable: Disposable? = null

    override fun reloadPost(post: Post) {
        loadPost(post.postId)
        loadComments(post.channel.id)
    }

    private fun like(
        post: Post
    ) {
        val disposable = GramRepository.instance.likePost(post.postId)
            .subscribe({
                applyLike(post)
            }, {
                when (val error = it as? NetworkException) {
                    null -> Unit
                    else -> when (error.statusCode) {
                        // Status 1003 applies the like locally just as success does; every error,
                        // this one included, also goes to handleError.
                        1003 -> applyLike(post)
                    }
                }
                handleError(it)
            })
        disposables.add(disposable)
    }

    private fun applyLike(post: Post) {
        post.liked = true
        post.likeCount++
        updatePost(post)
    }

    private fun unlike(
        post: Post
    ) {
        val disposable = GramRepository.instance.unlikePost(post.postId)
            .subscribe({
                applyUnlike(post)
            }, {
                when (val error = it as? NetworkException) {
                    null -> Unit
                    else -> when (error.statusCode) {
                        1004 -> applyUnlike(post)
                    }
                }
                handleError(it)
            })
        disposables.add(disposable)
    }

    private fun applyUnlike(post: Post) {
        post.liked = false
        // Clamped so the count never drops below zero: 3 becomes 2, 0 stays 0.
        post.likeCount =
            if (post.likeCount > 0) post.likeCount - 1
            else 0
        updatePost(post)
    }

    override fun refresh() {
        // Refreshing only detaches the presenter.
        detach()
    }

    override fun vote(voteId: Int, firstAttachmentId: Int, secondAttachmentId: Int, post: Post) {
        // A post without voteInfo sends no vote request.
        val voteInfo = post.voteInfo ?: return

        val disposable = GramRepository.instance.voteAttachment(voteId)
            .subscribe({
                CashstagramData.hasNewVotes = true
                voteInfo.vote(voteId)
                // needAnimate is set before updatePost, so it is already true when the updated
                // post is handed on.
                view.needAnimate = true
                updatePost(post)
            }, {
                handleError(it)
            })

        disposables.add(disposable)
    }

    fun loadComments(channelId: Int) {
        // Skips the id -1, and disposes of any earlier channel request so that only the newest
        // result calls setChannel.
        if (channelId == (-1)) return
        commentsDisposable?.dispose()
        commentsDisposable = CashRepository.instance.getChannelInfo(channelId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.setChannel(it)
            }, {
                handleError(it)
            })
            .also { addDisposable(it) }
    }

    fun loadPost(postId: Int) {
        // Skips the id -1, and disposes of any earlier post request so that only the newest result
        // is bound.
        if (postId == (-1)) return
        postDisposable?.dispose()
        // normalizeVoteInfo normalizes vote info before showPost, so the view gets adjusted
        // percentages.
        postDisposable = CashRepository.instance.getPost(postId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ post ->
                normalizeVoteInfo(post.voteInfo)
                view.bind(post)
            }, {
                handleError(it)
            })
            .also { addDisposable(it) }
    }


    /**
     * Every like, unlike and vote ends here, passing the changed post to CashRepository.
     */
    private fun updatePost(post: Post) {
        CashRepository.instance
            .updatePost(post)
    }
}
