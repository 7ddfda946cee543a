/*
 * View type wrapper whose lazy key multiplies typeId by 10000; for example, typeId 3 gives
 * "QuestList-30000".
 */
package unnamed

open class QuestListViewType(val viewType: QuestViewType) {
    open val key by lazy {
        "QuestList-" + viewType.typeId * 10000
    }
}
