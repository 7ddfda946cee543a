package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.StateFlowSlot

/**
 * initialState is a value or the NULL marker, never raw null, because null as expectedState means
 * an unconditional set.
 */
internal class StateFlowImpl<T>(
    initialState: Any // T | NULL
) : SharedFlowBase<StateFlowSlot>(), MutableStateFlow<T>, Flow2<T>, FusibleFlow<T> {
    // update sequence; odd while slot updates are being served
    private var slots = 0

    @Volatile
    private var _state: Any? = initialState

    override var value: T
        @Suppress("UNCHECKED_CAST")
        get() {
            val state = _state
            return (if (state === NULL) null else state) as T
        }
        set(value) { updateState(null, value ?: NULL) }

    private fun updateState(expectedState: Any?, newState: Any): Boolean {
        var curSlots: Array<StateFlowSlot?>? = currentSlots() // benign race, we will not use it
        var sequence: Int
        synchronized(this) {
            val oldState = _state
            // A non-null expectedState makes this a compare-and-set by equality.
            if (expectedState != null && oldState != expectedState) return false // CAS support
            if (oldState == newState) return true // Don't do anything if value is not changing, but CAS -> true
            _state = newState
            sequence = slots
            // An odd sequence means another caller is notifying slots; adding 2 keeps it odd and
            // makes that caller loop once more.
            if ((sequence and 1) != 0) { // already serving slot updates
                slots = sequence + 2
                return true
            }
            sequence++
            slots = sequence
            curSlots = currentSlots() // read current reference to collectors under lock
        }
        // Serve slot updates until no new update arrived meanwhile
        while (true) {
            curSlots?.forEach { it?.makePending() }
            synchronized(this) {
                // An unchanged sequence means no update arrived meanwhile; making it even ends
                // serving, e.g. 3 becomes 4.
                if (slots == sequence) {
                    slots = sequence + 1
                    return true
                }
                sequence = slots
                curSlots = currentSlots()
            }
        }
    }

    override fun fuse(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): Flow2<T> {
        return ChannelUtils.fuseStateFlow(this, context, capacity, onBufferOverflow)
    }

    override suspend fun collect(collector: FlowCollector<T>): Nothing {
        val slot = obtainSlot()
        try {
            if (collector is SubscribedCollector<*>) {
                collector.onSubscription()
            }
            val job = coroutineContext[CoroutineJob.Key]
            var oldState: Any? = null // previously emitted T!! | NULL (null -- nothing emitted yet)
            while (true) {
                val newState = _state
                job?.ensureActive()
                // Conflate value emissions using equality
                if (oldState == null || oldState != newState) {
                    @Suppress("UNCHECKED_CAST")
                    collector.emit((if (newState === NULL) null else newState) as T)
                    oldState = newState
                }

                // takePending clears the mark, so an update made during emit triggers another pass
                // instead of being lost.
                if (!slot.takePending()) {
                    slot.awaitPending() // wait for updates
                }
            }
        } finally {
            // The slot is released even when collection is cancelled.
            releaseSlot(slot)
        }
    }

    override suspend fun emit(value: T) {
        this.value = value
    }

    override fun newSlotArray(size: Int): Array<StateFlowSlot?> = arrayOfNulls(size)

    override fun allocateSlot(): StateFlowSlot = StateFlowSlot()

    /**
     * Always accepts; the assignment never suspends and conflates equal values.
     */
    override fun accepts(value: T): Boolean {
        this.value = value
        return true
    }
}
