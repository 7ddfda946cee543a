/*
 * Coroutine context element for uncaught exceptions; its companion Key lets a context hold at most
 * one.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

interface CrashHandler : CoroutineContext.Element {
    // 该元素在上下文中唯一的key。
    companion object Key : CoroutineContext.Key<CrashHandler>

    fun handleUncaughtException(context: CoroutineContext, exception: Throwable)
}
