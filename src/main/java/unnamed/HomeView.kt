package unnamed

/**
 * The cashstagram home screen as its presenter (CategoryPostsPresenter) sees it: the banners
 * and the category row, the posts of the selected category, the my-channel state and errors.
 */
interface HomeView {
    var presenter: HomePresenter
    val pageName: String
    fun showCategories(banners: List<Banner>)
    fun showBanners(categories: List<Category>)
    fun showEmptyState()
    fun showError()
    fun showQuests(
        posts: List<Post>,
        category: Category,
    )
    fun setRefreshing(refreshing: Boolean)
    fun openMyChannel()
    fun retry()
}
