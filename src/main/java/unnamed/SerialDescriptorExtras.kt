package unnamed

/** A descriptor that keeps the set of its element names. */
interface SerialDescriptorExtras {
    fun serialNames(): Set<String>
}
