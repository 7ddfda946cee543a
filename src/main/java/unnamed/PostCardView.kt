package unnamed

/**
 * A post card (PostView) as its presenter and its binding (view_post) see it: showing the post,
 * its channel and comments, the option popup and the result of a delete; the binding's click
 * handlers (vote on attachment 0/1, open the post, the option button) land here.
 */
interface PostCardView : PresenterView<PostPresenter> {
    override val pageName: String
    var needAnimate: Boolean
    override var presenter: PostPresenter

    fun bind(post: Post)
    fun setChannel(channel: Channel)
    override fun showToast(message: String)
    override fun showProgressDialog(message: String, cancelable: Boolean) {}
    override fun hideProgressDialog() {}
    fun showComments(post: Post)
    fun showOptionPopup(post: Post)
    fun showDeleteComplete()
    fun showDeleteFailed()
    fun onAttachmentClicked(position: Int, post: Post)

    fun onVoteClick(position: Int, post: Post)
    fun onPostClick(post: Post) = showComments(post)
    fun onNextClick(post: Post) = showOptionPopup(post)
}
