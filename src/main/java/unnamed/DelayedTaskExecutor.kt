package unnamed

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * The shared executor [ThreadEventLoop.scheduleDelayed] hands delayed tasks to (declared nowhere in the first
 * commit): one daemon thread that runs each task after its delay.
 */
object DelayedTaskExecutor {
    private val executor: ScheduledExecutorService by lazy {
        Executors.newSingleThreadScheduledExecutor { runnable ->
            Thread(runnable, "DelayedTaskExecutor").apply { isDaemon = true }
        }
    }

    fun schedule(timeMs: Long, task: ThreadProvider.DelayedTask) {
        executor.schedule(task, timeMs, TimeUnit.MILLISECONDS)
    }
}
