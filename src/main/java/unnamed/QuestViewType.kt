package unnamed

/** A row type of the quest list: [typeId] is what the adapter reports as its view type. */
interface QuestViewType {
    val typeId: Int

    fun code(): Int = typeId
}
