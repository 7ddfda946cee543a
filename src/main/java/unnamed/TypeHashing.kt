package unnamed

/**
 * Combines the hash of the name, the type parameters [typeParams], and the names and kinds of the element descriptors.
 */
internal fun Descriptor.hashTypeSignature(typeParams: Array<Descriptor>): Int {
    val result = serialName.hashCode() * 31 + typeParams.contentHashCode()
    val elements = this.iterateDescending()
    // Both folds start at 1, so an empty element list gives 1 each. A null name or kind adds 0.
    val namesHash = elements.fold(1) { acc, x -> 31 * acc + (x.serialName?.hashCode() ?: 0) }
    val kindHash = elements.fold(1) { acc, x -> 31 * acc + (x.kind?.hashCode() ?: 0) }
    return (result * 31 + namesHash) * 31 + kindHash
}
