package unnamed

object SerialDescriptorUtils {
    /** The element names of [descriptor]: its own cached set when it keeps one, else collected by index. */
    fun collectElementNames(descriptor: Descriptor): Set<String> {
        if (descriptor is SerialDescriptorExtras) return descriptor.serialNames()
        val result = HashSet<String>(descriptor.elementsCount)
        for (i in 0 until descriptor.elementsCount) {
            result += descriptor.getElementName(i)
        }
        return result
    }
}
