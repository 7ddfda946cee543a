package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Shared instances, because distinctBy reuses a flow only when it receives these exact references.
 */
private val IDENTITY_SELECTOR: (Any?) -> Any? = { it }

private val DEFAULT_EQUALITY: (Any?, Any?) -> Boolean = { old, new -> old == new }

/**
 * Wraps this flow in [DistinctFlowImpl] with the identity key selector and equality check,
 * unless it is a [StateFlow], which is returned as it is.
 */
fun <T> Flow<T>.distinct(): Flow<T> {
    return when (this) {
        is StateFlow<*> -> this
        else -> this.distinctBy(IDENTITY_SELECTOR, DEFAULT_EQUALITY)
    }
}

/**
 * Reuses this flow when it is already a [DistinctFlowImpl] built with the same key selector and comparison.
 */
fun <T> Flow<T>.distinctBy(keySelector: (T) -> Any?, areEquivalent: (Any?, Any?) -> Boolean): Flow<T> {
    if (this is DistinctFlowImpl<*>) {
        // Reference comparison: an equal but separate lambda still produces a new wrapper.
        if (this.keySelector === keySelector && this.areEquivalent === areEquivalent) {
            return this
        }
    }
    return DistinctFlowImpl(this, keySelector, areEquivalent)
}
