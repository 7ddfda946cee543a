/*
 * Drives a home screen that lists categories, shows banners and shows the posts of one selected
 * category with vote info attached. init() loads the channel info if needed, then the categories,
 * picks the first home-enabled one and loads its banners and posts; attach() switches the
 * selection and reloads both. selectedCategory is shared state: banner and post results are
 * checked against it on arrival, and results for a category no longer selected are dropped. Every
 * subscription goes into disposables.
 */
package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.braroto.cashstagram.data.CashstagramData
import io.reactivex.Observable

class CategoryPostsPresenter(
    override val view: HomeView
) : BaseGramPresenter<HomeView>(view), HomePresenter {
    /**
     * Guards init() so that categories load and the cash subscription is made only once; it is set
     * only after both calls.
     */
    private var initialized: Boolean = false
    private var selectedCategory: Category = Category.all
    private var posts: List<Post> = emptyList()

    init {
        view.presenter = this
    }

    private fun subscribeToCashChanges() {
        // Each change is replaced by the current hasNewVotes flag, and distinctUntilChanged passes
        // only the first value and values that differ from the previous one.
        CashRepository.updates.changes().map { CashstagramData.hasNewVotes }.distinctUntilChanged()
            .subscribe(
                { view.showError() },
                { Logger3.d(tag, "error=%s", it.message) }
            )
            .also { disposables.add(it) }
    }

    private fun attachVotesToPosts(posts: List<Post>): Observable<List<Post>> {
        // Sets voteInfo on the same Post objects in place, taking the first vote whose postId
        // matches; posts without a vote get null.
        return fetchVotesFor(posts).map { votes ->
            posts.forEach { post ->
                post.voteInfo = votes.firstOrNull { it.postId == post.postId }
            }
            posts
        }
    }

    @Synchronized
    override fun init() {
        if (initialized) {
            return
        }
        loadCategories()
        subscribeToCashChanges()
        initialized = true
    }

    // Loads the channel info only while no channel id is known yet (-1).
    private fun watchMyChannelId(): Observable<Unit> {
        return Observable.just(CashstagramData.myChannelId)
            .filter { it == -1 }
            .concatMap { GramRepository.getMyChannelInfo() }
            .map { }
    }

    private fun loadBanners(homeTabKey: String){
        GramRepository.getBanners(homeTabKey)
            .subscribe(
                // Banners of a category no longer selected (another one was picked meanwhile) are dropped.
                { banners -> if (homeTabKey == selectedCategory.homeTabKey) view.showBanners(banners) },
                {
                    Logger3.d(tag, "error=%s", it.message)
                    FirebaseCrashlytics.getInstance().recordException(it)
                }
            ).also { disposables.add(it) }
    }

    private fun loadCategories() {
        Observable.concat(
            watchMyChannelId(),
            GramRepository.getCategories()
        )
            .takeLast(1)
            // Only the category list is left after takeLast(1).
            .`as` { it as Observable<List<Category>> }
            .map { list -> list.filter { it.isHomeEnabled } }
            .subscribe(
                {
                    view.showCategories(it)
                    // An empty filtered list leaves the selection unchanged and loads no banners
                    // or posts.
                    val first = it.firstOrNull() ?: return@subscribe
                    // Set before loadBanners and reloadPosts, whose results are kept only if they
                    // match selectedCategory.
                    selectedCategory = first
                    loadBanners(first.homeTabKey)
                    reloadPosts()
                },
                {
                    Logger3.d(tag, "error=%s", it.message)
                    FirebaseCrashlytics.getInstance().recordException(it)
                }
            ).also { disposables.add(it) }
    }

    override fun attach(category: Category){
        // Picking the category that is already selected (by equals) does nothing.
        if (this.selectedCategory != category) {
            this.selectedCategory = category
            reloadPosts()
            loadBanners(this.selectedCategory.homeTabKey)
        }
    }

    private fun fetchVotesFor(posts: List<Post>): Observable<List<VoteInfo>> {
        // Post ids 3 and 7 become "3,7", passed as one string for all posts.
        val postIds = posts.joinToString(",") { it.postId.toString() }
        return GramRepository.getVoteInfos(postIds)
    }

    override fun reloadPosts() {
        // Captured at call time so the success handler can tell whether the selection changed
        // while loading.
        val category = selectedCategory
        GramRepository.getCategoryPosts(category.slug)
            .concatMap { attachVotesToPosts(it) }
            .subscribe(
                {
                    // Posts of a category no longer selected (another one was picked meanwhile) are dropped.
                    if (category != selectedCategory) return@subscribe
                    view.setRefreshing(false)
                    posts = it
                    view.showPosts(posts, selectedCategory)
                },
                {
                    view.setRefreshing(true)
                    handleError(it)
                }
            )
            .also { disposables.add(it) }
    }

    override fun release() {
        loadCategories()
    }

    companion object {
        @JvmField
        val TAG = Logger3.makeTag(CategoryPostsPresenter::class.java)!!
    }

}
