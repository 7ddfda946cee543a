package unnamed

import kotlinx.coroutines.internal.a

/**
 * Handler that is called with a [Throwable] cause.
 */
internal abstract class CancelHandler : a(), bg1<Throwable?, df5> {
    /**
     * Called with the cancellation cause, which may be null.
     */
    abstract fun onCancelled(cause: Throwable?)
}
