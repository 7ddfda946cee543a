package unnamed

import androidx.recyclerview.widget.DiffUtil

/** Rows are the same when their keys match, and unchanged when they are equal. */
class QuestListDiffCallback(
    private val oldList: List<QuestListViewType>,
    private val newList: List<QuestListViewType>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition].key == newList[newItemPosition].key

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition]
}
