package unnamed

import android.content.Context
import com.taboola.android.tblnative.TBLNativeUnit
import com.taboola.android.tblnative.TBLRecommendationItem

/**
 * The lock screen's Taboola native ads. The Taboola SDK here is a stand-in without ads, so every
 * fetch ends with no response.
 */
object TaboolaManager {
    private val TAG = Logger2.makeTag(TaboolaManager::class.java)

    interface RecommendationListener {
        fun onRecommendationsLoaded(adsList: List<TBLRecommendationItem>?)

        fun onNoResponse(throwable: Throwable?)

        fun onFetchFailed(throwable: Throwable?)
    }

    fun fetchRecommendations(nativeUnit: TBLNativeUnit, listener: RecommendationListener) {
        listener.onNoResponse(null)
    }

    /** Would open Taboola's recommendations page; without the SDK there is none to open. */
    fun openPopup(context: Context) {
        Logger2.debug(TAG, "no Taboola recommendations page")
    }
}
