package unnamed

/**
 * The cashstagram home screen as its presenter (CategoryPostsPresenter) sees it: the banners
 * and the category row, the posts of the selected category, the my-channel state and errors.
 */
interface HomeView {
    var presenter: HomePresenter
    val pageName: String
    fun showBanners(banners: List<Banner>)
    fun showCategories(categories: List<Category>)
    fun showEmptyState()
    fun showError()
    fun showPosts(
        posts: List<Post>,
        category: Category,
    )
    fun setRefreshing(refreshing: Boolean)
    fun openMyChannel()
    fun retry()
}
