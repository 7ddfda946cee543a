/*
 * Base quest row holder that turns a quest click into a QuestListView action, chosen by whether a
 * device id is available and by the quest's display state.
 */
package unnamed

import androidx.databinding.ViewDataBinding
import com.quatavo.model.Quest

abstract class BaseQuestViewHolder(binding: ViewDataBinding, val view: QuestListView) : BaseViewHolder(binding.root), QuestClickListener {
    abstract fun bind(quest: Quest)

    override fun onQuestClick(quest: Quest) {
        if (DeviceIdProvider.isAvailable(itemView.context)) {
            // NOT_INSTALLED starts the install action, OPENED and COMPLETED both go to
            // handleOpenedQuest, and any other state does nothing.
            when(quest.currentState()) {
                Quest.QuestDisplayState.NOT_INSTALLED -> handleNotInstalledQuest(quest)
                Quest.QuestDisplayState.OPENED -> handleOpenedQuest(quest)
                Quest.QuestDisplayState.COMPLETED -> handleOpenedQuest(quest)
                else -> {}
            }
        } else {
            view.showUnavailable(quest)
        }
    }

    /**
     * needsInstall is checked before isCompleted, so a completed quest whose app is missing shows
     * the not-installed message instead of reopening.
     */
    fun handleOpenedQuest(quest: Quest) {
        if (quest.needsInstall()) {
            view.showAppNotInstalled()
        } else if (quest.isCompleted()) {
            view.onReopenClick(quest)
        } else {
            view.onOpenClick(quest)
        }
    }

    fun handleNotInstalledQuest(quest: Quest) {
        view.onInstallClick(quest)
    }
}
