package unnamed

/**
 * Shared singleton coroutine scope.
 */
object GlobalCoroutineScope : CoroutineScopeHolder {
    /**
     * gz0.b is read on every access, not stored in this object.
     */
    override val coroutineContext: ff0
        get() = gz0.b
}
