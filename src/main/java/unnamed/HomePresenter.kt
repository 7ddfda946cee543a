package unnamed

/**
 * The home presenter's lifecycle: init once the screen shows, release to reload, attach to the
 * category the user picked.
 */
interface HomePresenter : BasePresenterApi {
    fun init()
    fun release()
    fun attach(category: Category)
    fun reloadPosts()
}
