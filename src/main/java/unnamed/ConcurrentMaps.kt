/*
 * Returns a ConcurrentHashMap sized by initialCapacity, typed as MutableMap.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap

internal fun <K, V> newConcurrentMap(initialCapacity: Int): MutableMap<K, V> =
    ConcurrentHashMap(initialCapacity)
