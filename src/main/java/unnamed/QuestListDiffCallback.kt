package unnamed

import androidx.recyclerview.widget.DiffUtil

/**
 * Rows are the same when their keys match, and unchanged when they are equal and a quest row's app is as installed
 * as before (Quest.equals leaves the install state out; a row shown with an older Quest would keep its cached one).
 */
class QuestListDiffCallback(
    private val oldList: List<QuestListViewType>,
    private val newList: List<QuestListViewType>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition].key == newList[newItemPosition].key

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]
        return old == new && (old !is QuestItem || old.quest.isInstalled() == (new as QuestItem).quest.isInstalled())
    }
}
