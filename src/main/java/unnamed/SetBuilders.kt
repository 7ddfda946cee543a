/*
 * Helpers for making read-only sets: a singleton set, or a SetBuilder that callers fill and then
 * pass to build to get the final set.
 */
package unnamed

import java.util.Collections

internal fun <E> setOf(element: E): Set<E> = Collections.singleton(element)
internal fun <E> createSet(): Set<E> = SetBuilder()
internal fun <E> createSetWithCapacity(capacity: Int): Set<E> = SetBuilder(capacity)

/**
 * Accepts only sets made by createSet or createSetWithCapacity; any other Set fails the cast with
 * ClassCastException.
 */
internal fun <E> build(builder: Set<E>): Set<E> {
    @Suppress("UNCHECKED_CAST")
    return (builder as SetBuilder<E>).build()
}
