/*
 * Drives one offerwall list page: loadAds fetches the cached ads and tags for tabSlug and stores
 * them, then refreshList filters, sorts and pushes them to the view. Filter and sort state such as
 * tagSlug and sortType lives on the presenter, so changing it and calling refreshList redraws from
 * the stored adList without loading again. tabSlug is lateinit and must be set before either call.
 * Ad clicks are passed on to the attached fragment's presenter, and nothing happens when no
 * fragment is set.
 */
package unnamed

import android.content.Context
import androidx.fragment.app.Fragment
import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.data.Tag
import co.vellezo.offerwall.data.source.AdDataSource
import co.vellezo.offerwall.data.source.AdRepository
import co.vellezo.offerwall.ui.base.listpager.OfwListPagerFragment
import org.json.JSONException

class OfwListPagerPresenter(
    private val repository: AdRepository,
    val view: ListPagerView,
    private val context: Context
) : ListPagerPresenter {

    override lateinit var tabSlug: String
    var fragment: OfwListPagerFragment? = null

    var adList: List<Ad>? = null
    override var visibleAdList: List<Ad>? = null
    override var tagList: List<Tag>? = null

    override var isLoading: Boolean = false
    override var page: Int = 0
    override var tagSlug: String = "all"
    override var sortType: Ad.SortType = Ad.SortType.RECOMMAND
    override var isFilterOn: Boolean = false
    override var tagScrollX: Int = 0
    /**
     * Evaluates to -1 when tagList is null or no tag has the selected slug.
     */
    override val selectedIdPos: Int
        get() = tagList?.indexOfFirst { it.slug == tagSlug } ?: -1

    private val recommendedComparator: Comparator<Ad> = Comparator { o1, o2 -> comparePriority(o1, o2) }
    private val recentComparator: Comparator<Ad> = Comparator { o1, o2 -> compareStartAt(o1, o2) }
    private val bigRewardComparator: Comparator<Ad> = Comparator { o1, o2 -> compareRewardDescending(o1, o2) }
    private val smallRewardComparator: Comparator<Ad> = Comparator { o1, o2 -> compareRewardAscending(o1, o2) }

    init {
        // The presenter registers itself with the view as soon as it is built.
        view.presenter = this
    }

    override fun refreshList() {
        var ads = adList ?: ArrayList()
        // On the "all" tab, only ads whose showOnAllTab returns true are kept.
        if (tabSlug == "all") {
            ads = ads.filter { it.showOnAllTab() }
        }

        ads = if (tagSlug == "all") {
            ads
        } else {
            // The tag is looked up by slug to get the id that each ad's tagIds is matched against.
            val tagId = tagList?.firstOrNull { it.slug == tagSlug }?.id
            ads.filter {
                it.tagIds.contains(tagId)
            }
        }

        val comparator = when (sortType) {
            Ad.SortType.RECOMMAND -> recommendedComparator
            Ad.SortType.RECENT -> recentComparator
            Ad.SortType.BIG -> bigRewardComparator
            Ad.SortType.SMALL -> smallRewardComparator
        }
        // Attendable ads first, then not attendable ones, completed ads last
        val adList = ArrayList<Ad>().apply {
            addAll(ads.filter { !it.isCompleted() && it.isAttendable() }.sortedWith(comparator))
            addAll(ads.filter { !it.isCompleted() && !it.isAttendable() }.sortedWith(comparator))
            addAll(ads.filter { it.isCompleted() }.sortedWith(comparator))
        }

        visibleAdList = adList
        view.updateAds(visibleAdList, tagList)
    }

    @Throws(JSONException::class)
    override fun onAdClick(ad: Ad) {
        fragment?.presenter?.openAd(ad, tabSlug, tagSlug)
    }

    override fun loadAds() {
        repository.getCachedAdList(tabSlug, object : AdDataSource.LoadAdListCallback2 {
            override fun onAdListLoaded(adList: List<Ad>, tagList: List<Tag>) {
                // A result arriving after the fragment has been detached is discarded; the cast
                // requires the view to be a Fragment.
                if (!(view as Fragment).isAdded) return

                this@OfwListPagerPresenter.tagList = tagList
                this@OfwListPagerPresenter.adList = adList
                refreshList()
            }

            // Load failures are ignored, so the previously shown lists stay as they are.
            override fun onDataNotAvailable(throwable: Throwable) {

            }
        })
    }

    override fun onPause() {

    }

    /**
     * A retry simply runs the cached load again.
     */
    override fun onRetry() {
        loadAds()
    }

    companion object {
        /**
         * Higher priority sorts first: priority 5 comes before priority 2.
         */
        fun comparePriority(o1: Ad, o2: Ad): Int {
            return o2.priority.compareTo(o1.priority)
        }

        fun compareRewardAscending(o1: Ad, o2: Ad): Int {
            return if (o1.reward > o2.reward) 1
            else if (o1.reward < o2.reward) -1
            else 0
        }

        /**
         * Bigger reward sorts first: a reward of 300 comes before 100, and equal rewards keep
         * their relative order.
         */
        fun compareRewardDescending(o1: Ad, o2: Ad): Int {
            return if (o1.reward > o2.reward) -1
            else if (o1.reward < o2.reward) 1
            else 0
        }

        fun compareStartAt(o1: Ad, o2: Ad): Int {
            // Newest startAt sorts first; o2 must have a non-null startAt.
            return o2.startAt!!.compareTo(o1.startAt)
        }
    }
}
