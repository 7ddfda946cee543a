/*
 * Keeps the ad list, tab list and placement list in memory and returns ads in a fixed display
 * order. Saving a new ad list or placement list first copies each ad's priority from the cached ad
 * with the same id, so priorities held in memory survive a refresh. Ads are stored in a map keyed
 * by id and filtered by the user's gender and birth year on save. Every ad read in this class goes
 * through getSortedList. Pub app configs are not held in memory but read from and written to
 * preferences.
 */
package co.vellezo.offerwall.data.source.local

import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.data.Placement
import co.vellezo.offerwall.data.PubAppConfig
import co.vellezo.offerwall.data.Tab
import co.vellezo.offerwall.data.source.AdDataSource
import co.vellezo.offerwall.data.source.LocalAdDataSource
import unnamed.SdkCore
import unnamed.getPubAppConfigs
import unnamed.pref
import unnamed.savePubAppConfigs

class MemoryCacheAdDataSource : LocalAdDataSource {

    /**
     * Resolved on first use, so SdkCore must already hold a context when pub app configs are first
     * read or written.
     */
    private val pref by lazy { SdkCore.getContext()!!.pref() }
    private var cachedTabList: List<Tab> = mutableListOf<Tab>()
    var cachedAdList: LinkedHashMap<Int, Ad> = linkedMapOf()

    override fun getAd(id: Int, from: String, callback: AdDataSource.GetAdCallback) {
    }

    /**
     * Changes each incoming ad in place, giving it the priority of the cached ad with the same id;
     * ads not yet cached keep their own priority.
     */
    private fun adjustPriority(adList: List<Ad>): List<Ad> =
            adList.map { ad: Ad ->
                cachedAdList[ad.id]?.let { ad.priority = it.priority }
                ad
            }

    override fun getAdList(from: String, callback: AdDataSource.LoadAdListCallback) {
        callback.onAdListLoaded(getSortedList(), cachedTabList)
    }

    fun cachedAndPerform(ad: Ad, perform: (Ad) -> Unit) {
        cachedAdList[ad.id] = ad
        perform(ad)
    }

    override fun getAdListWithSync(): List<Ad> {
        return getSortedList()
    }

    override fun saveAd(ad: Ad) {
        cachedAndPerform(ad) {}
    }

    override fun saveAdList(adList: List<Ad>) {
        // Priorities must be copied before the clear below, or every ad would keep its incoming
        // priority.
        adjustPriority(adList).also { list ->
            cachedAdList.clear()
            list.forEach { ad ->
                if (ad.isVisible(SdkCore.params.gender, SdkCore.params.birthYear)) {
                    saveAd(ad)
                }
            }
        }
    }

    var cachedPlacementList: List<Placement> = mutableListOf()

    override fun getPubAppConfigs(): List<PubAppConfig> =
            pref.getPubAppConfigs()

    override fun setPubAppConfigs(configs: List<PubAppConfig>) =
            pref.savePubAppConfigs(configs)

    override fun getCachedAdList(tabSlug: String, callback: AdDataSource.LoadAdListCallback2) {
        // Nothing is delivered when no cached tab has this slug; a tab with the slug "all"
        // receives every sorted ad.
        cachedTabList?.find { it.slug == tabSlug }?.also { tab ->
            getSortedList().filter { ad ->
                tab.slug == "all" || ad.tabId == tab.id
            }.also {
                callback.onAdListLoaded(it, tab.tagList)
            }
        }
    }

    // the last selected tab wins; "all" when none is selected
    override fun saveTabList(tabList: List<Tab>?) =
            tabList?.also {
                cachedTabList = it
            }?.lastOrNull { it.selected }?.slug ?: "all"

    override fun isEmpty(): Boolean =
            cachedAdList.isEmpty()

    private val PRIORITY_DESC: Comparator<Ad> = Comparator { ad1, ad2 ->
        ad2.priority.compareTo(ad1.priority)
    }
    private val COMPLETE: Comparator<Ad> = Comparator { ad1, ad2 ->
        ad1.completed.compareTo(ad2.completed)
    }

    /**
     * sortedWith is stable, so ads end up ordered by ascending completed value and, within equal
     * values, by descending priority; ads with priorities 5, 9 and 1, where only the 9 ad has the
     * larger completed value, come out as 5, 1, 9.
     */
    fun getSortedList(): List<Ad> =
            cachedAdList.values.sortedWith(PRIORITY_DESC).sortedWith(COMPLETE)

    override fun clear() {
        cachedAdList.clear()
    }

    override fun getPlacementList(callback: AdDataSource.LoadPlacementListCallback) {
        callback.onPlacementListLoaded(cachedPlacementList)
    }

    override fun isPlacementEmpty(): Boolean {
        return cachedPlacementList.isEmpty()
    }

    private fun adjustPriority(newAdList: List<Ad>, cachedAdList: List<Ad>?): List<Ad> {
        return newAdList.map { ad ->
            cachedAdList?.find { it.id == ad.id }?.also { cAd -> ad.priority = cAd.priority }
            ad
        }
    }

    override fun savePlacementList(placementList: List<Placement>) {
        val tempList = mutableListOf<Placement>()
        placementList.forEach { placement ->
            val cachedAds: List<Ad>? = cachedPlacementList.find { it.slug == placement.slug }?.ads
            // Priorities are carried over only from the previous placement with the same slug,
            // matching ads by id.
            tempList.add(Placement(placement.name, placement.slug, adjustPriority(placement.ads, cachedAds)))
        }
        cachedPlacementList = tempList
    }

}
