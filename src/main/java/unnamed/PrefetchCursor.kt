package unnamed

import kotlin.coroutines.Continuation

class PrefetchCursor() : AbstractSlot<SlotFlow<*>>() {
    @JvmField
    var subscriber: Continuation<in Unit>? = null

    // Index taken from the flow while this slot is in use, -1 when free.
    @JvmField
    var pendingPosition = -1L

    override fun tryBegin(flow: SlotFlow<*>): Boolean {
        // A slot already holding an index is in use; it refuses a second begin until takeRanges
        // frees it.
        if (pendingPosition >= 0L) {
            return false
        }

        pendingPosition = flow.allocateIndex()
        return true
    }

    override fun takeRanges(flow: SlotFlow<*>): Array<Continuation<Unit>> {
        // Capture the index before the reset so it can still be released.
        val position = pendingPosition
        pendingPosition = -1L
        subscriber = null
        return flow.releaseIndex(position)
    }
}
