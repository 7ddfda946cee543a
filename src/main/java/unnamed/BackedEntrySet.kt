/*
 * Presents a BackingMap's entries as a mutable set view. Reads, iteration and removals all go to
 * the map. Adding entries is refused, so entries can only appear through the map itself.
 */
package unnamed

internal class BackedEntrySet<K, V>(private val backing: BackingMap<K, V>) :
    AbstractEntrySet<MutableMap.MutableEntry<K, V>, K, V>() {
    /**
     * Entries cannot be inserted through the view, so add and addAll always throw
     * UnsupportedOperationException.
     */
    override fun add(element: MutableMap.MutableEntry<K, V>): Boolean = throw UnsupportedOperationException()

    override fun addAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean =
        throw UnsupportedOperationException()

    /**
     * Removal is delegated, so removing through this set or its iterator changes the backing map.
     */
    override fun removeEntry(element: Map.Entry<*, *>): Boolean = this.backing.removeEntry(element)

    override fun clear() {
        this.backing.clear()
    }

    override fun computeSize(): kotlin.Int = this.backing.size

    override fun containsAll(elements: kotlin.collections.Collection<MutableMap.MutableEntry<K, V>>): kotlin.Boolean =
        this.backing.containsAllEntries(elements)

    override fun isEmpty(): kotlin.Boolean = this.backing.isEmpty()

    override fun iterator(): MutableIterator<MutableMap.MutableEntry<K, V>> = this.backing.entriesIterator()

    override fun matchesEntry(element: Map.Entry<K, V>): kotlin.Boolean = this.backing.containsEntry(element)

    /**
     * checkIsMutable runs before the inherited loop, so the map can refuse before any entry is
     * touched.
     */
    override fun removeAll(elements: kotlin.collections.Collection<MutableMap.MutableEntry<K, V>>): kotlin.Boolean {
        this.backing.checkIsMutable()

        return super.removeAll(elements)
    }

    override fun retainAll(elements: kotlin.collections.Collection<MutableMap.MutableEntry<K, V>>): kotlin.Boolean {
        this.backing.checkIsMutable()

        return super.retainAll(elements)
    }
}
