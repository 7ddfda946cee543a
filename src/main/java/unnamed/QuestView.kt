package unnamed

import com.quatavo.model.Quest

/**
 * Quest screen view that also receives LifecycleCallbacks events.
 */
interface QuestView : LifecycleCallbacks {
    fun onQuestSelected(quest: Quest)

    fun showQuestComplete(quest: Quest)

    fun showQuestReward(quest: Quest)

    fun refreshQuests()

    fun showNetworkError()

    fun showEmpty()

    fun showLoading()

    fun hideLoading()
}
