/*
 * Binds a Quest into a data-binding row and registers itself as the row's click handler.
 */
package unnamed

import com.quatavo.model.Quest

class QuestViewHolder(private val binding: QuestItemBinding, view: QuestListView) :
    BaseQuestViewHolder(binding, view) {
    init {
        this.binding.setClickHandler(this)
    }

    companion object QuestViewHolderCompanion

    override fun bind(quest: Quest) {
        this.binding.setQuest(quest)
        // Applies the binding now, so a recycled row shows its new quest immediately.
        this.binding.executePendingBindings()
    }
}
