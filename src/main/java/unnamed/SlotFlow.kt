package unnamed

import kotlin.coroutines.Continuation

/**
 * The shared flow whose slots [PrefetchCursor] holds (declared nowhere in the first commit): [allocateIndex] gives
 * a new collector its start index, [releaseIndex] gives one back and returns the continuations that may resume.
 */
interface SlotFlow<out T> {
    fun allocateIndex(): Long

    fun releaseIndex(index: Long): Array<Continuation<Unit>>
}
