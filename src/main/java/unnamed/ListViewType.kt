package unnamed

/** The quest list's row types. */
enum class ListViewType(override val typeId: Int) : QuestViewType {
    UNKNOWN(-1),
    EMPTY(0),
    QUEST(1),
    IMAGE_QUEST(2),
    FAN_NATIVE_AD(3),
    MAX_NATIVE_AD(4),
    PANGLE_NATIVE_AD(5)
}
