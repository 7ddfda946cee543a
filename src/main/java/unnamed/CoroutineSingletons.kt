package unnamed

/**
 * The marker a suspending function returns when it suspends, as [CoroutineUtils] reads it (the stdlib's own
 * CoroutineSingletons is internal; this hands out its public value).
 */
object CoroutineSingletons {
    val COROUTINE_SUSPENDED: Any
        get() = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}
