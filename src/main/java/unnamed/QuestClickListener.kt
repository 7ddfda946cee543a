package unnamed

import com.quatavo.model.Quest

/** Click handler of a quest row (quest_item's binding). */
interface QuestClickListener {
    fun onQuestClick(quest: Quest)
}
