package unnamed

/**
 * Serializer for [Set] values, built up in a [LinkedHashSet].
 */
internal class SetSerializer<E>(
    eSerializer: DescribedSerializer<E>
) : CollectionBuilderSerializer<E, Set<E>, LinkedHashSet<E>>(eSerializer) {

    override val descriptor: Descriptor = SetDescriptor(eSerializer.descriptor)

    override fun LinkedHashSet<E>.builderSize(): Int = size

    override fun Set<E>.iterator(): Iterator<E> = iterator()

    override fun Set<E>.sizeOf(): Int = size

    /**
     * The index is ignored. Duplicates collapse, so the set can end up smaller than the decoded
     * count.
     */
    override fun LinkedHashSet<E>.insert(index: Int, element: E) {
        add(element)
    }

    override fun Set<E>.toBuilder(): LinkedHashSet<E> {
        // An existing LinkedHashSet is reused as is; any other set is copied, keeping its
        // iteration order.
        return this as? LinkedHashSet<E> ?: LinkedHashSet(this)
    }

    override fun newBuilder(): LinkedHashSet<E> = LinkedHashSet()

    // Nothing to prepare; the set grows as elements are added.
    override fun LinkedHashSet<E>.ensureCapacity(size: Int) {
    }

    override fun LinkedHashSet<E>.toResult(): Set<E> = this

}
