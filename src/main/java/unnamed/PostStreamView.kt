package unnamed

/**
 * What a post stream screen (StreamView) offers its presenter and its rows: posts, errors,
 * navigation, scrolling, and the banner row's link handling.
 */
interface PostStreamView : BannerHostView {
    override var pageName: String
    var presenter: StreamPresenterApi
    var errorViewType: ErrorViewType

    fun showPosts(posts: List<Post>, channelId: Int? = null, slug: String? = null, startIndex: Int? = null)
    fun setPosts(posts: List<Post>)
    fun openPost(post: Post)
    fun openUri(uri: String)
    fun showToast(message: String)
    fun scrollToPosition(position: Int)
    fun retry()
    fun refresh()

    /** The loading row asks the presenter for the next page. */
    fun loadMore() {
        presenter.loadMore()
    }

    override fun onBannerLinkClick(url: String) {
        openUri(url)
    }
}
