/*
 * Coroutine dispatcher that passes each block to sq0.h.j with u45.g, using true only for yields.
 */
package unnamed

internal object ScheduledDispatcher : CoroutineDispatcher() {
    override fun dispatch(context: CoroutineContext, block: Runnable) {
        sq0.h.j(block, u45.g, false)
    }

    override fun dispatchYield(context: CoroutineContext, block: Runnable) {
        sq0.h.j(block, u45.g, true)
    }
}
