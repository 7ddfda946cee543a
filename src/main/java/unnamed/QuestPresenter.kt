package unnamed

import com.quatavo.model.Quest

/**
 * What the quest screen asks of its presenter (QuestListPresenter), which also receives
 * LifecycleCallbacks events.
 */
interface QuestPresenter : LifecycleCallbacks {
    fun onQuestSelected(quest: Quest)

    fun showQuestComplete(quest: Quest)

    fun showQuestReward(quest: Quest)

    fun refreshQuests()

    fun showNetworkError()

    fun showEmpty()

    fun showLoading()

    fun hideLoading()
}
