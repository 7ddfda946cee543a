package unnamed

import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.data.Tab

/**
 * The offerwall pager screen as its presenter (DefaultOfwListPagerPresenter) sees it: tabs,
 * loading and network-error states, the prepare view, and the views it clears on destroy.
 */
interface OfwListPagerView {
    var presenter: OfferwallHost
    fun setLoading(show: Boolean)
    fun showNetworkError()
    fun removeNetworkErrorView()
    fun showTabs(tabs: List<Tab>?, tabSlug: String)
    fun showPrepareView(delayTime: Int)
    fun showAds(offerwalls: List<Ad>?)
    fun setLoadingState(state: Boolean)
    fun clearViews()

    /** The sum of the rewards still to be had; screens without a total ignore it. */
    fun showTotalReward(totalReward: Int) {}
}
