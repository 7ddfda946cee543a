package unnamed

import com.quatavo.model.Quest

/** Click listener of an image quest row (item_image_quest's binding). */
interface QuestActionListener {
    fun onQuestClick(quest: Quest)
}
