/*
 * Runs coroutines on a caller-supplied Executor, and schedules delays on it when it is a
 * ScheduledExecutorService. A rejected task is reported to the context's exception handler as a
 * cancellation and then sent to Dispatchers.Default. A rejected or unschedulable delay falls back
 * to DefaultExecutor. Two dispatchers are equal only when they wrap the same executor instance.
 */
package unnamed

import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext

class ExecutorDispatcher(override val executor: Executor) : i11(), DelayScheduler {

    init {
        RemoveOnCancelPolicy.setRemoveOnCancel(executor)
    }

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        try {
            // Tracking is undone on rejection, so only blocks the executor accepted stay tracked.
            DispatchTracker.track()
            executor.execute(block)
        } catch (e: RejectedExecutionException) {
            DispatchTracker.untrack()
            handleRejection(context, e)
            Dispatchers.Default.dispatch(context, block)
        }
    }

    override fun delay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        val future = (executor as? ScheduledExecutorService)
            ?.scheduleTask(ResumeRunnable(this, continuation), continuation.context, timeMillis)
        // A null future means either a non-scheduling executor or a rejected schedule; both fall
        // back to DefaultExecutor.
        if (future != null) continuation.cancelFutureOnCancellation(future)
        else DefaultExecutor.delay(timeMillis, continuation)
    }

    /**
     * Returns null instead of throwing when the executor rejects the task, after reporting the
     * rejection.
     */
    fun ScheduledExecutorService.scheduleTask(
        block: Runnable,
        context: CoroutineContext,
        timeMillis: Long
    ): ScheduledFuture<*>? {
        return try {
            schedule(block, timeMillis, TimeUnit.MILLISECONDS)
        } catch (e: RejectedExecutionException) {
            handleRejection(context, e)
            null
        }
    }

    fun handleRejection(context: CoroutineContext, e: RejectedExecutionException) {
        handleCoroutineException(context, createCancellationException("The task was rejected", e))
    }

    override fun close() {
        (executor as? ExecutorService)?.shutdown()
    }

    override fun equals(other: Any?): Boolean = other is ExecutorDispatcher && other.executor === executor
    override fun hashCode(): Int = System.identityHashCode(executor)
    override fun toString(): String = executor.toString()
}
