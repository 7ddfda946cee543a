package unnamed

import androidx.fragment.app.Fragment
import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.data.Tab
import org.json.JSONException

/**
 * The offerwall pager's presenter: the tabs, one list page per tab, reloads, and the impressions
 * of the ads the pages showed.
 */
interface OfferwallHost : OfwPresenter {
    var pendingTabSlug: String?
    var tabs: List<Tab>?
    var currentTabSlug: String

    @Throws(JSONException::class)
    fun openAd(ad: Ad, tabSlug: String, tagSlug: String)
    fun getFragment(position: Int): Fragment
    fun reload()
}
