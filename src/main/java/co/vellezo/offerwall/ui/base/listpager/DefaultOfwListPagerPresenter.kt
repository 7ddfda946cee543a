/*
 * Drives a paged offer-list screen. It loads the ad list and tab list into the pager fragment, and
 * it builds and caches one child list fragment and presenter per page. It also collects
 * first-impression items and sends them in a batch. Construction registers this object as the
 * fragment's presenter. start loads the data and listens for the "postback_complete" local
 * broadcast, which triggers a reload. stop sends the queued impressions and unregisters the
 * receiver. Each successful reload also makes every cached child presenter reload its own list.
 */
package co.vellezo.offerwall.ui.base.listpager

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.data.Tab
import co.vellezo.offerwall.data.source.AdDataSource
import co.vellezo.offerwall.data.source.AdRepository
import co.vellezo.offerwall.ui.base.list.OfwListFragment
import org.json.JSONObject
import unnamed.OfferwallApiRepository
import unnamed.Logger
import unnamed.OfferwallHost
import unnamed.OfwListPagerPresenter
import unnamed.SdkCore

class DefaultOfwListPagerPresenter
    constructor(
        private val repository: AdRepository,
        val pagerFragment: OfwListPagerFragment,
        private val context: Context): OfferwallHost {
    private var loadFailed: Boolean = false
    private var rewardSummaryShown: Boolean = false

    //for sub tag
    override var pendingTabSlug: String? = null
    // Keyed by the string built in openAd, so each ad, tab and tag combination is queued once
    // until the next flush.
    private var pendingItems = HashMap<String, JSONObject>() //pending items to send the first impression event
    override var tabs: List<Tab>? = null
        set(value) {
            field = value
            // Every assignment redraws the tab bar and marks currentTabSlug as the selected tab.
            pagerFragment.showTabs(value, currentTabSlug)
        }
    override var currentTabSlug: String = "all"
    val presenterMap = HashMap<Int, OfwListPagerPresenter>()
    val fragmentMap = HashMap<Int, OfwListFragment>()

    // Registered in start and unregistered in stop, so it reloads only while the screen is
    // started.
    private val broadcastReceiver  = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            reload()
        }
    }

    init {
        pagerFragment.presenter = this
    }

    fun flushPendingItems() {
        // The items are copied and the map is cleared before sending, so any item queued afterward
        // goes into the next batch.
        val list = pendingItems.values.toList<JSONObject>()
        pendingItems.clear()

        if (list.size > 0) {
            OfferwallApiRepository.impression(list)
                .subscribe({

                },{

                }, {

                })
        }
    }

    //Reload current list
    override fun reload() {
        pagerFragment.setLoading(true)
        repository.getAdList("ad_list", object : AdDataSource.LoadAdListCallback {
            override fun onAdListLoaded(adList: List<Ad>, tabList: List<Tab>) {
                try {
                    // The callback can arrive after the fragment has been detached, and then
                    // nothing is touched.
                    if (!pagerFragment.isAdded) {
                        return
                    }
                    pagerFragment.removeNetworkErrorView()
                    pagerFragment.setLoading(false)
                    this@DefaultOfwListPagerPresenter.loadFailed = false
                    // Tabs are taken only from the first successful load, so later reloads don't
                    // rebuild the tab bar.
                    if (this@DefaultOfwListPagerPresenter.tabs == null) {
                        this@DefaultOfwListPagerPresenter.tabs = tabList
                    }
                    pagerFragment.showAds(adList)

                    // The total is shown at most once per presenter. It keeps only ads that are
                    // not completed, have status NONE or NORMAL, and have call-to-action enabled.
                    // For example, with accumulable rewards of 100, 50 (completed) and 30, the
                    // total shown is 130.
                    if (!SdkCore.sessionState.isTotalRewardHidden && !rewardSummaryShown) {
                        val availableItems = adList.filter {
                            !(it.isCompleted()
                            || (it.adStatus != Ad.AdStatus.NONE && it.adStatus != Ad.AdStatus.NORMAL) || !it.isCallToActionEnabled())
                        }
                        val totalReward = availableItems.sumBy { it.getAccumulableReward() }
                        pagerFragment.showTotalReward(totalReward)
                        rewardSummaryShown = true
                    }

                    // Only pages already created by getFragment are in the map, so only those
                    // lists reload.
                    presenterMap.values.forEach {
                        it.loadAds()
                    }
                } catch (e: Exception) {
                    Logger.log(e.message)
                }
            }

            override fun onDataNotAvailable(throwable: Throwable) {
                try {
                    if (!pagerFragment.isAdded) {
                        return
                    }
                    pagerFragment.setLoading(false)
                    this@DefaultOfwListPagerPresenter.loadFailed = true

                    SdkCore.callbacks?.onException(throwable)

                    pagerFragment.showNetworkError()
                } catch (e: Exception) {
                    Logger.log(e.message)
                }
            }
        })
    }

    override fun start() {
        // After a failed load the network error view stays up, but the receiver is still
        // registered, so a postback broadcast can retry.
        if (!loadFailed) {
            reload()
        }

        LocalBroadcastManager.getInstance(context).registerReceiver(broadcastReceiver, IntentFilter("postback_complete"))

        SdkCore.trackInstalledPackages()
    }

    override fun stop() {
        // when the screen finished, we send all impressed items
        flushPendingItems()

        LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcastReceiver)
    }

    override fun getFragment(position: Int): Fragment {
        // This needs tabs to be set and to cover the position, otherwise the !! throws. The
        // fragment is cached per position, and its presenter is stored under the same key so that
        // reload can reach it.
        val fragment = (fragmentMap.getOrPut(position, {
            val fragment = SdkCore.listFragmentClass.getDeclaredConstructor().newInstance() as OfwListFragment
            val ap = OfwListPagerPresenter(SdkCore.adRepository, fragment, context)
            ap.tabSlug = tabs?.get(position)?.slug!!

            //set pending tag slug
            pendingTabSlug?.let {
               // A pending tag goes only to the page whose tab is the current tab, and it is
               // cleared once used.
               if (ap.tabSlug == currentTabSlug) {
                   ap.tagSlug = it
                   pendingTabSlug = null
               }
            }

            ap.fragment = pagerFragment

            presenterMap.put(position, ap)
            fragment
        }))

        return fragment
    }

    override fun openAd(ad: Ad, tabSlug: String, tagSlug: String) {
        // For example, ad 7 opened in tab "all" with tag "x" gives "tab_slug:all;tag_slug:x;id:7".
        val key = "tab_slug:$tabSlug;tag_slug:$tagSlug;id:${ad.id}"
        if (!pendingItems.containsKey(key)) {
            val item = JSONObject()
            item.put("id", ad.id)
            item.put("tab_slug", tabSlug)
            item.put("tag_slug", tagSlug)
            pendingItems.put(key, item)
        }
    }
}
