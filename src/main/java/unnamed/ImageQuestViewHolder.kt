package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import com.quatavo.model.Quest

/** An image quest row: a click goes through the same quest handling as a plain row. */
class ImageQuestViewHolder(private val binding: ItemBindingBase3, view: QuestListView) :
    BaseQuestViewHolder(binding, view), QuestActionListener {
    init {
        binding.setListener(this)
    }

    override fun bind(quest: Quest) {
        binding.setQuest(quest)
        binding.executePendingBindings()
    }

    companion object {
        fun createImageQuestViewHolder(parent: ViewGroup, view: QuestListView): ImageQuestViewHolder =
            ImageQuestViewHolder(ItemBindingBase3.inflate(LayoutInflater.from(parent.context), parent, false), view)
    }
}
