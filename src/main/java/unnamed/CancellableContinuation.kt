package unnamed

import kotlinx.coroutines.CoroutineDispatcher

/**
 * A [Continuation] that can be cancelled and resumed through a token that is later passed to [completeResume].
 */
internal interface CancellableContinuation<in T> : Continuation<T> {
    /**
     * Registers a [handler] to be invoked on cancellation.
     */
    fun invokeOnCancellation(handler: (cause: Throwable?) -> Unit)

    /**
     * Cancels this continuation with the given [cause].
     */
    infix fun cancel(cause: Throwable?): Boolean

    /**
     * Like tryResume, with an extra handler for cancellation. Its result is passed to
     * completeResume in the same way.
     */
    fun tryResumeFull(proposedUpdate: T, idempotent: Any?, onCancellation: ((cause: Throwable) -> Unit)?): Any?

    fun CoroutineDispatcher.dispatchResume(value: T)

    fun resumeUndispatched(value: T, onCancellation: ((cause: Throwable) -> Unit)?)

    /**
     * Completes a resume started by one of the `tryResume` functions, using the token it returned.
     */
    fun completeResume(token: Any)

    /**
     * The token returned is the one completeResume expects. idempotent defaults to null.
     */
    fun tryResume(value: T, idempotent: Any? = null): Any?

    fun tryResumeWithException(exception: Throwable): Any?
}
