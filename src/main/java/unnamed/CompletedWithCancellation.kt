/*
 * Pairs a result value with a handler that receives the cancellation cause.
 */
package unnamed

internal data class CompletedWithCancellation(
    @JvmField val result: Any?,
    @JvmField val onCancellation: (cause: Throwable) -> Unit
)
