/*
 * Set builders and helpers. hashSetOf, linkedSetOf and setOf copy varargs into collections
 * presized by mapCapacity, and setOf keeps insertion order through LinkedHashSet.
 */
package unnamed

public fun <T> hashSetOf(vararg elements: T): HashSet<T> =
    elements.toCollection(HashSet(CollectionCapacity.mapCapacity(elements.size)))

public fun <T> linkedSetOf(vararg elements: T): LinkedHashSet<T> =
    elements.toCollection(LinkedHashSet(CollectionCapacity.mapCapacity(elements.size)))

public fun <T> setOf(vararg elements: T): Set<T> =
    elements.toCollection(LinkedHashSet(CollectionCapacity.mapCapacity(elements.size)))

/**
 * Size 0 gives EmptySet and size 1 gives a singleton set. Larger sets are returned unchanged.
 */
public fun <T> Set<T>.optimizeReadOnlySet(): Set<T> = when (size) {
    0 -> emptySet()
    1 -> singletonSetOf(iterator().next())
    else -> this
}

public fun <T> toSetOrEmpty(vararg elements: T): Set<T> =
    if (elements.isNotEmpty()) elements.toSet() else emptySet()

public fun <T> emptySet(): Set<T> = EmptySet
