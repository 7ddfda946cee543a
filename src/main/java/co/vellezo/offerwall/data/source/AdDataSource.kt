package co.vellezo.offerwall.data.source

import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.data.Placement
import co.vellezo.offerwall.data.PubAppConfig
import co.vellezo.offerwall.data.Tab
import co.vellezo.offerwall.data.Tag

/** Where the offerwall gets its ads, ad lists and placements; answers come through the callbacks. */
interface AdDataSource {
    interface GetAdCallback {
        fun onAdLoaded(ad: Ad?)
        fun onDataNotAvailable(throwable: Throwable)
    }

    interface LoadAdListCallback {
        fun onAdListLoaded(adList: List<Ad>, tabs: List<Tab>)
        fun onDataNotAvailable(throwable: Throwable)
    }

    /** The cached ads of one tab, with that tab's tags. */
    interface LoadAdListCallback2 {
        fun onAdListLoaded(adList: List<Ad>, tagList: List<Tag>)
        fun onDataNotAvailable(throwable: Throwable)
    }

    interface LoadPlacementListCallback {
        fun onPlacementListLoaded(placementList: List<Placement>)
        fun onDataNotAvailable(throwable: Throwable)
    }

    fun getAd(id: Int, from: String, callback: GetAdCallback)
    fun getAdList(from: String, callback: LoadAdListCallback)
    fun getCachedAdList(tabSlug: String, callback: LoadAdListCallback2)
    fun getPlacementList(callback: LoadPlacementListCallback)
}

/** The in-memory side: keeps what the remote side loaded. */
interface LocalAdDataSource : AdDataSource {
    fun getAdListWithSync(): List<Ad>
    fun saveAd(ad: Ad)
    fun saveAdList(adList: List<Ad>)
    fun getPubAppConfigs(): List<PubAppConfig>
    fun setPubAppConfigs(configs: List<PubAppConfig>): Boolean
    /** Keeps the tabs; returns the slug of the selected tab ("all" when none is). */
    fun saveTabList(tabList: List<Tab>?): String
    fun isEmpty(): Boolean
    fun clear()
    fun isPlacementEmpty(): Boolean
    fun savePlacementList(placementList: List<Placement>)
}

/** The server side (logic API). */
interface RemoteAdDataSource : AdDataSource {
    fun fetchTagList()
    /** True once the ad list the server sent has passed its X-Expired-At time. */
    fun isExpired(): Boolean
}
