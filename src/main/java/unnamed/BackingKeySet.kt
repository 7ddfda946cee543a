/*
 * Presents the keys of a BackingMap as a live set: size, lookup, clearing, iteration and removal
 * all go to the map, so changes show on both sides. Adding is refused with
 * UnsupportedOperationException.
 */
package unnamed

internal class BackingKeySet<E>(private val backingMap: BackingMap<E, *>) : SizedAbstractSet<E>() {
    override val size: Int
        get() = backingMap.size

    override fun add(element: E) = throw UnsupportedOperationException()

    override fun addAll(elements: Collection<E>) = throw UnsupportedOperationException()

    override fun contains(element: E): Boolean {
        return backingMap.containsKey(element)
    }

    override fun clear() {
        backingMap.clear()
    }

    override fun isEmpty(): Boolean {
        return backingMap.isEmpty()
    }

    override fun iterator(): MutableIterator<E> {
        return backingMap.keyIterator()
    }

    override fun remove(element: E): Boolean {
        // removeKeyIndex gives a negative index when the key is absent, so only a found key
        // reports true.
        return backingMap.removeKeyIndex(element) >= 0
    }

    override fun removeAll(elements: Collection<E>): Boolean {
        // The mutability check runs before the inherited loop, so it happens even for an empty
        // collection.
        backingMap.checkMutable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<E>): Boolean {
        backingMap.checkMutable()
        return super.retainAll(elements)
    }
}
