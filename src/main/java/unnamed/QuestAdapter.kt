/*
 * Feeds a RecyclerView with quest rows plus at most one native ad from Facebook, AppLovin MAX or
 * Pangle. Each setter rebuilds the whole list and splices ads in at nativeAdIndex through
 * mergeWithAds. updateItems then diffs the old list against the new one so only changed rows are
 * redrawn. Each item's view type picks its holder in onCreateViewHolder, and onBindViewHolder
 * pairs each item class with its holder class.
 */
package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.quatavo.model.Quest
import com.facebook.ads.NativeAd

class QuestAdapter(val view: QuestListView, fanNativeAdIndex: Int) : RecyclerView.Adapter<BaseViewHolder>() {
    private var items = listOf<QuestListViewType>()
    /**
     * The zero-based slot for the ad in the merged list. Changing it only affects the next merge.
     */
    var nativeAdIndex: Int = 0

    init {
        // fanNativeAdIndex counts from 1, so 3 gives index 2; a value below 1 uses index 2, the
        // third row.
        nativeAdIndex = if (fanNativeAdIndex < 1) 2 else fanNativeAdIndex - 1
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // A position past the end of the list reports ListViewType.UNKNOWN instead of failing.
        return items.getOrNull(position)?.viewType?.code() ?: ListViewType.UNKNOWN.code()
    }

    /**
     * Each of the six ListViewType codes maps to one holder factory, and any other code throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        if (viewType == ListViewType.EMPTY.code()) {
            return ItemViewHolder.createItemViewHolder(parent)
        } else if (viewType == ListViewType.FAN_NATIVE_AD.code()) {
            return FanNativeAdViewHolder.createFanNativeAdViewHolder(parent)
        } else if (viewType == ListViewType.MAX_NATIVE_AD.code()) {
            return NativeAdViewHolder.createNativeAdViewHolder(parent)
        } else if (viewType == ListViewType.QUEST.code()) {
            return QuestViewHolder.createQuestViewHolder(parent, view)
        } else if (viewType == ListViewType.IMAGE_QUEST.code()) {
            return ImageQuestViewHolder.createImageQuestViewHolder(parent, view)
        } else if (viewType == ListViewType.PANGLE_NATIVE_AD.code()) {
            return PangleNativeAdViewHolder.createPangleNativeAdViewHolder(parent)
        }
        throw Exception("Unknown view type: ${viewType}")
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = items[position]
        // ItemViewHolder rows, created for EMPTY, receive no data.
        if (holder is ItemViewHolder) {
            return
        } else if (item is QuestItem && holder is QuestViewHolder) {
            holder.bind(item.quest)
        } else if (item is QuestItem && holder is ImageQuestViewHolder) {
            holder.bind(item.quest)
        } else if (item is FanNativeAdItem && holder is FanNativeAdViewHolder) {
            holder.bind(item.nativeAd)
        } else if (item is MaxNativeAdItem && holder is NativeAdViewHolder) {
            holder.attachNativeAd(item.maxNativeAd)
        } else if (item is PangleNativeAdItem && holder is PangleNativeAdViewHolder) {
            holder.bind(item.ttFeedAd)
        } else {
            throw Exception("Unknown holder: ${holder::class}")
        }
    }

    fun setQuests(quests: List<Quest>) {
        // An empty quest list gives a single EMPTY row and drops any ad that was already shown.
        val newList = if (quests.isEmpty()) {
            listOf<QuestListViewType>(ViewTypeKey(ListViewType.EMPTY))
        } else {
            val questItems = quests.map {
                // NORMAL quests use the plain QUEST row, and every other quest type uses
                // IMAGE_QUEST.
                val viewType = if (it.questType == Quest.QuestType.NORMAL) ListViewType.QUEST else ListViewType.IMAGE_QUEST
                QuestItem(viewType = viewType, quest = it)
            }

            // Ads already in the list are carried over, so refreshing quests keeps a loaded ad.
            val nativeAds = items
                .filter { it.viewType == ListViewType.FAN_NATIVE_AD || it.viewType == ListViewType.PANGLE_NATIVE_AD || it.viewType == ListViewType.MAX_NATIVE_AD }

            mergeWithAds(
                questData = questItems,
                pangleNativeAdData = nativeAds
            )
        }

        updateItems(newList = newList)
    }

    fun setFanNativeAd(fanNativeAd: NativeAd) {
        // Only quest rows are kept, so the EMPTY row and an earlier ad from any source are
        // replaced by this one.
        val questData = items.filter {
            it.viewType == ListViewType.QUEST || it.viewType == ListViewType.IMAGE_QUEST
        }

        val newList = mergeWithAds(
            questData = questData,
            pangleNativeAdData = listOf(element = FanNativeAdItem(viewType = ListViewType.FAN_NATIVE_AD, nativeAd = fanNativeAd))
        )

        updateItems(newList)
    }

    fun setMaxNativeAd(maxNativeAdView: MaxNativeAdView) {
        // Same merge as setFanNativeAd, with a MAX ad item.
        val questData = items.filter {
            it.viewType == ListViewType.QUEST || it.viewType == ListViewType.IMAGE_QUEST
        }

        val newList = mergeWithAds(
            questData = questData,
            pangleNativeAdData = listOf(element = MaxNativeAdItem(viewType = ListViewType.MAX_NATIVE_AD, maxNativeAd = maxNativeAdView))
        )

        updateItems(newList)
    }

    fun setPangleNativeAd(ttFeedAd: TTFeedAd) {
        // Same merge as setFanNativeAd, with a Pangle ad item.
        val questData = items.filter {
            it.viewType == ListViewType.QUEST || it.viewType == ListViewType.IMAGE_QUEST
        }

        val newList = mergeWithAds(
            questData = questData,
            pangleNativeAdData = listOf(element = PangleNativeAdItem(viewType = ListViewType.PANGLE_NATIVE_AD, ttFeedAd = ttFeedAd))
        )

        updateItems(newList)
    }

    private fun updateItems(newList: List<QuestListViewType>) {
        // The diff is computed before items is replaced, and the updates are dispatched
        // afterwards, so adapter callbacks already read newList.
        val diffCallback = QuestListDiffCallback(oldList = items, newList = newList)
        val diffResult = DiffUtil.calculateDiff(diffCallback)

        items = newList

        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Example with nativeAdIndex 2: quests [A, B, C, D] and ad X give [A, B, X, C, D]. With [A,
     * B], the size is not greater than 2, so the ad is appended to give [A, B, X], and with no
     * quests the result is the ads alone. The second parameter takes ad items from any source.
     */
    fun mergeWithAds(
        questData: List<QuestListViewType>,
        pangleNativeAdData: List<QuestListViewType>
    ) : List<QuestListViewType> {
        return if (questData.size <= nativeAdIndex) {
            questData + pangleNativeAdData
        } else {
            val (first, last) = questData.subList(0, nativeAdIndex) to questData.subList(nativeAdIndex, questData.size)
            first + pangleNativeAdData + last
        }
    }
}
