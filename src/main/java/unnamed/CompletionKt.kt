package unnamed

import kotlin.coroutines.Continuation

/**
 * Extracts either the result or its exception when the corresponding continuation should be resumed normally or exceptionally
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> extractValue(state: Any?, uCont: Continuation<T>): Result<T> =
    if (state is Failure) Result.failure(state.cause) else Result.success(state as T)

/**
 * Wraps given result into [Failure] if it holds an exception, or returns its value otherwise.
 */
internal fun <T> Result<T>.wrapResult(caller: CancellableContinuation<*>): Any? {
    // A failed result becomes Failure; a success passes its raw value, which may be null.
    val exception = exceptionOrNull()
    return if (exception != null) {
        Failure(exception)
    } else {
        getOrNull()
    }
}

/**
 * Wraps given result into [Failure] if it holds an exception. Otherwise returns its value,
 * paired with [onCancellation] in [WaiterAndOnCancellation] when one is given.
 */
internal fun <T> Result<T>.wrapCancellable(onCancellation: ((cause: Throwable) -> Unit)? = null): Any? {
    val exception = exceptionOrNull()
    return when {
        // onCancellation is only attached to a successful value; a failure drops it and becomes
        // Failure.
        exception == null -> if (onCancellation != null) CompletedWithCancellation(getOrNull(), onCancellation) else getOrNull()
        else -> Failure(exception)
    }
}
