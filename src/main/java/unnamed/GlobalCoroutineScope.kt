package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Shared singleton coroutine scope.
 */
object GlobalCoroutineScope : CoroutineScopeHolder {
    /**
     * EmptyCoroutineContext is read on every access, not stored in this object.
     */
    override val coroutineContext: CoroutineContext
        get() = EmptyCoroutineContext
}
