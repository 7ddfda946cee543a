/*
 * Event loop tied to one thread. wake unparks that thread only when called from another thread,
 * and delayed tasks go to DelayedTaskExecutor.
 */
package unnamed

import java.util.concurrent.locks.LockSupport

abstract class ThreadEventLoop : EventLoop() {
    abstract val thread: Thread

    /** Hands the delayed task over to the shared executor. */
    open fun scheduleDelayed(timeMs: Long, task: ThreadProvider.DelayedTask) {
        DelayedTaskExecutor.schedule(timeMs, task)
    }

    fun wake() {
        val thread = thread
        if (Thread.currentThread() !== thread) {
            ThreadParking.beforeUnpark()
            LockSupport.unpark(thread)
        }
    }
}
