/*
 * Decides how a state flow fuses with a requested buffer and creates mutable state flows. The
 * factory stores a null initial value as the NULL marker instead of as null.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

private val NONE = Symbol("NONE")
private val PENDING = Symbol("PENDING")

fun <T> StateFlow<T>.fuseFlow(
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
): Flow<T> {
    // Capacity 0, 1 or -2 together with DROP_OLDEST keeps this flow as it is
    if ((capacity in 0..1 || capacity == -2)
        && onBufferOverflow == BufferOverflow.DROP_OLDEST
    ) {
        return this
    }
    // Every other capacity or overflow mode is passed unchanged to fuseSharedFlow.
    return fuseSharedFlow(this, context, capacity, onBufferOverflow)
}

@Suppress("UNCHECKED_CAST")
public fun <T> createStateFlow(value: T?): MutableStateFlow<T> =
    StateFlowImpl(value ?: NULL as T)
