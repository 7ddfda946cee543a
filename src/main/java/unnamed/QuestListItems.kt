/*
 * Row types of the quest list: one quest row and three ad rows. Each ad row wraps an ad object
 * from a different SDK, and every row carries a ListViewType.
 */
package unnamed

import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.facebook.ads.NativeAd
import com.quatavo.model.Quest

/** A quest row; rows of the same quest id are the same row. */
class QuestItem(viewType: ListViewType, val quest: Quest) : QuestListViewType(viewType) {
    /**
     * Multiplication runs before concatenation and the result is computed once. For example,
     * typeId 2 and quest id 7 give "QuestList-20000-7".
     */
    override val key by lazy { "QuestList-" + viewType.typeId * 10000 + "-" + quest.id }

    /**
     * hashCode uses only the quest, so equal rows always hash alike.
     */
    override fun equals(other: Any?): Boolean = other is QuestItem && other.viewType == viewType && other.quest == quest

    override fun hashCode(): Int = quest.hashCode()
}

class FanNativeAdItem(viewType: ListViewType, val nativeAd: NativeAd) : QuestListViewType(viewType)

class MaxNativeAdItem(viewType: ListViewType, val maxNativeAd: MaxNativeAdView) : QuestListViewType(viewType)

class PangleNativeAdItem(viewType: ListViewType, val ttFeedAd: TTFeedAd) : QuestListViewType(viewType)
