/*
 * Collects n context elements with their values, then replays them all onto a target context, last
 * pushed first.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class PendingResumeStack(
    val context: CoroutineContext,
    n: Int
) {
    var index = 0
    val values = Array<Any?>(n) { null }
    val resumes = Array<ContextStateElement<Any?>?>(n) { null }

    @Suppress("UNCHECKED_CAST")
    inline fun pushResume(element: ContextStateElement<*>, value: Any?) {
        values[index] = value
        // The index advances after each store, so more than n pushes throws
        // ArrayIndexOutOfBoundsException.
        resumes[index++] = element as ContextStateElement<Any?>
    }

    // Elements are restored in the reverse order of pushing
    fun resumeAll(targetContext: CoroutineContext) {
        // This covers every slot, not only pushed ones, so fewer than n pushes makes !! throw.
        for (i in resumes.size - 1 downTo 0) {
            resumes[i]!!.onStateChanged(targetContext, values[i])
        }
    }
}
