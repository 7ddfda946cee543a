package unnamed

/**
 * The presenter of a post card: vote state ([normalizeVoteInfo]), delete ([deletePost]), like
 * ([toggleLike]), reload ([reloadPost]), vote ([vote]) and [refresh]
 * (drops running requests when the card leaves the screen).
 */
interface PostPresenter : BasePresenterApi {
    fun normalizeVoteInfo(voteInfo: VoteInfo?)
    fun deletePost(post: Post)
    fun toggleLike(post: Post)
    fun reloadPost(post: Post)
    fun vote(voteId: Int, firstAttachmentId: Int, secondAttachmentId: Int, post: Post)
    fun refresh()
}
