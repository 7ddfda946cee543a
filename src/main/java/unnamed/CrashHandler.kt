package unnamed

/**
 * Context element for uncaught exceptions, looked up by its companion key.
 */
interface CrashHandler : ff0.b {
    // 该元素在上下文中唯一的key。
    companion object Key : ff0.c<CrashHandler>

    fun handleUncaughtException(context: ff0, exception: Throwable)
}
