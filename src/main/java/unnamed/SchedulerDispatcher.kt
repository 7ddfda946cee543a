/*
 * Dispatches coroutine blocks to a CoroutineScheduler built from the constructor's pool sizes,
 * keep-alive time and name, with yields queued as tail dispatches.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.scheduling.CoroutineScheduler

internal open class SchedulerDispatcher(
    private val corePoolSize: Int,
    private val maxPoolSize: Int,
    private val idleWorkerKeepAliveNs: Long,
    private val schedulerName: String
) : CoroutineDispatcher() {

    /**
     * Created once per instance; createScheduler returns a new scheduler on each call but does not
     * replace this one.
     */
    private var scheduler = createScheduler()

    override fun dispatch(context: CoroutineContext, block: Runnable): Unit = scheduler.dispatch(block)

    override fun dispatchYield(context: CoroutineContext, block: Runnable): Unit =
        scheduler.dispatch(block, tailDispatch = true)

    internal fun createScheduler() = CoroutineScheduler(
        corePoolSize, maxPoolSize, idleWorkerKeepAliveNs, schedulerName
    )

    internal fun dispatchInternal(block: Runnable, taskContext: TaskContext, tailDispatch: Boolean) =
        scheduler.dispatch(block, taskContext, tailDispatch)
}
