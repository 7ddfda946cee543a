package unnamed

/**
 * View contract for the mission list: banners, categories, quests per category, refresh.
 */
interface MissionListView : PresenterView<ManagedLifecycle> {
    fun showBanners(banners: List<Banner>)

    fun showCategories(categories: List<Category>)

    fun showEmptyState()

    fun showError()

    fun showQuests(
        quests: List<Quest>,
        category: Category,
    )

    fun setRefreshing(isRefreshing: Boolean)
}
