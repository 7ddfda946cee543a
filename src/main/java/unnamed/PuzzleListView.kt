package unnamed

import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.bytedance.sdk.openadsdk.TTFeedAd

/** The puzzle list screen as its presenter sees it: the puzzles, the ads among them and error dialogs. */
interface PuzzleListView : MvpView<ListActions> {
    /** A dialog that asks to update the app; [message] falls back to the update text. */
    fun showUpdateDialog(message: String?)

    /** A dialog with the error [message] (or the connection error text). */
    fun showErrorDialog(message: String?)

    /** The error dialog for a client-side error code (-1 connection failed, -2/-3 data, else refused). */
    fun showErrorCodeDialog(errorCode: Int)

    fun showItems(puzzles: List<Puzzle>)

    fun showTtAd(nativeAd: TTFeedAd)

    fun showMaxAd(nativeAd: MaxNativeAdView)

    /** Refreshes the rows' time-dependent texts. */
    fun refreshItems()
}
