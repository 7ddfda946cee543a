package unnamed

import kotlin.coroutines.Continuation

/**
 * A collector's slot in a flow of type [F], as [PrefetchCursor] extends it (declared nowhere in the first commit;
 * the library's AbstractSharedFlowSlot is internal): [tryBegin] takes the slot for a new collector, [takeRanges]
 * frees it again and returns the continuations to resume.
 */
abstract class AbstractSlot<F> {
    abstract fun tryBegin(flow: F): Boolean

    abstract fun takeRanges(flow: F): Array<Continuation<Unit>>
}
