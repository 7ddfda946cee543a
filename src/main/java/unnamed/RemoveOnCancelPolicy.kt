/*
 * Looks up setRemoveOnCancelPolicy once by reflection, uses it to set an executor to remove
 * cancelled tasks, and reports whether that worked.
 */
package unnamed

import java.lang.reflect.Method
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledThreadPoolExecutor

/**
 * Becomes null when the lookup throws, which makes every later setRemoveOnCancel call return
 * false.
 */
private val setRemoveOnCancelPolicyMethod: Method? = try {
    ScheduledThreadPoolExecutor::class.java.getMethod("setRemoveOnCancelPolicy", Boolean::class.java)
} catch (t: Throwable) {
    null
}

/**
 * Reflectively sets [ScheduledThreadPoolExecutor.setRemoveOnCancelPolicy] to `true`.
 */
fun setRemoveOnCancel(executor: Executor): Boolean = try {
    (executor as? ScheduledThreadPoolExecutor)?.let { scheduled ->
        setRemoveOnCancelPolicyMethod?.let { method ->
            method.invoke(scheduled, true)
            true
        }
    } ?: false
} catch (t: Throwable) {
    // Any throwable, including one from invoke, gives false; so does an executor that is not a
    // ScheduledThreadPoolExecutor.
    false
}
