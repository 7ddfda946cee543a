package unnamed

import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.data.Tag

/**
 * The presenter of one offerwall list page: the tab's cached ads narrowed by tag and ordered by
 * [sortType]; [onAdClick] records the ad's impression with the pager.
 */
interface ListPagerPresenter {
    var tabSlug: String
    var visibleAdList: List<Ad>?
    var tagList: List<Tag>?
    var isLoading: Boolean
    var page: Int
    var tagSlug: String
    var sortType: Ad.SortType
    /** Whether the tag list is shown expanded. */
    var isFilterOn: Boolean
    /** Scroll position of the tag list, kept across rebinds. */
    var tagScrollX: Int
    /** Index of the selected tag in [tagList], -1 when none. */
    val selectedIdPos: Int

    fun refreshList()
    fun onAdClick(ad: Ad)
    fun loadAds()
    fun onPause()
    fun onRetry()
}
