/*
 * Extension builders on the view-holder companions. Each inflates its row layout against the
 * parent without attaching it, so the RecyclerView attaches the view.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import com.braroto.moves.R

/** Builders of the quest list's row holders. */
fun ItemViewHolder.Companion.createItemViewHolder(parent: ViewGroup): ItemViewHolder =
    ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_quest_empty, parent, false))

/**
 * The binding is cast to QuestItemBinding and handed to the holder along with the QuestListView.
 */
fun QuestViewHolder.QuestViewHolderCompanion.createQuestViewHolder(parent: ViewGroup, view: QuestListView): QuestViewHolder =
    QuestViewHolder(QuestItemBindingBase.inflate(LayoutInflater.from(parent.context), parent, false) as QuestItemBinding, view)

fun NativeAdViewHolder.NativeAdViewHolderCompanion.createNativeAdViewHolder(parent: ViewGroup): NativeAdViewHolder =
    NativeAdViewHolder(ListItemMaxNativeAdContainerBinding.inflate(LayoutInflater.from(parent.context), parent, false))
