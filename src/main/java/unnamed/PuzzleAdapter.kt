/*
 * Puzzle list adapter. It keeps a banner row first, then the puzzles, and at most one native ad
 * row at position 2. The latest ad handed in is stored, so a later setPuzzles rebuild can reinsert
 * it. The integer view types map each row to its view holder.
 */
package unnamed

import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.bytedance.sdk.openadsdk.TTFeedAd

class PuzzleAdapter(
    private val moveToPuzzleDetail: (Puzzle) -> Unit
) : RecyclerViewAdapter() {
    private var puzzles: List<Puzzle>? = null
    /**
     * Together with ttNativeAd, kept so setPuzzles can put the ad back after clearing all rows.
     */
    private var maxNativeAd: MaxNativeAdView? = null
    private var ttNativeAd: TTFeedAd? = null

    init {
        // A missing background image becomes an empty string, so the banner row always exists.
        addItemAt(item = AppConfigStore2.getPuzzleListBackgroundImage() ?: "", viewType = VIEW_TYPE_BANNER)
    }

    /**
     * Only puzzle rows are recycled; the banner and ad holders are left as they are.
     */
    fun recycleItems() {
        viewHolders.filterIsInstance<PuzzleViewHolder>().forEach {
            it.recycle()
        }
    }

    fun setPuzzles(puzzles: List<Puzzle>) {
        this.puzzles = puzzles
        // The rebuild clears everything, then adds the banner, then the puzzles, then the ad, so
        // the ad index counts the banner.
        updateItems { adapter ->
            adapter.clearItems()
            adapter.addItemAt(item = AppConfigStore2.getPuzzleListBackgroundImage() ?: "", viewType = VIEW_TYPE_BANNER)
            adapter.addAllItems(puzzles, VIEW_TYPE_PUZZLE)
            // When both ads are set, the Max ad is the one shown.
            if (maxNativeAd != null) {
                // Example: [banner, p1, ad, p2, …]; the ad follows the banner and the first
                // puzzle.
                adapter.addItemAt(2, maxNativeAd, VIEW_TYPE_MAX_AD)
            } else if (ttNativeAd != null) {
                adapter.addItemAt(2, ttNativeAd, VIEW_TYPE_TT_AD)
            }
        }
    }

    fun setMaxNativeAd(nativeAd: MaxNativeAdView) {
        this.maxNativeAd = nativeAd
        updateItems {
            // Removing both ad types first keeps only one ad row, the one just set.
            it.removeByViewType(VIEW_TYPE_MAX_AD)
            it.removeByViewType(VIEW_TYPE_TT_AD)
            it.addItemAt(2, nativeAd, VIEW_TYPE_MAX_AD)
        }
    }

    fun setTtNativeAd(nativeAd: TTFeedAd) {
        this.ttNativeAd = nativeAd
        updateItems {
            it.removeByViewType(VIEW_TYPE_MAX_AD)
            it.removeByViewType(VIEW_TYPE_TT_AD)
            it.addItemAt(2, nativeAd, VIEW_TYPE_TT_AD)
        }
    }

    /**
     * Any view type outside the four constants throws, so every inserted row must use one of them.
     */
    override fun createViewHolder(viewType: Int): ViewHolder<*> = when (viewType) {
        VIEW_TYPE_PUZZLE -> PuzzleViewHolder(this, moveToPuzzleDetail)
        VIEW_TYPE_MAX_AD -> MaxNativeAdViewHolder(this)
        VIEW_TYPE_TT_AD -> TtFeedAdViewHolder(this)
        VIEW_TYPE_BANNER -> PuzzleTopBannerViewHolder(this)
        else -> throw Exception("Unknown view type: $viewType")
    }

    /**
     * These values must stay distinct, because createViewHolder chooses the holder by value.
     */
    companion object {
        private const val VIEW_TYPE_PUZZLE = 0
        private const val VIEW_TYPE_MAX_AD = 1
        private const val VIEW_TYPE_TT_AD = 2
        private const val VIEW_TYPE_BANNER = 3
    }
}
