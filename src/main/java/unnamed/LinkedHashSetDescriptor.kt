/*
 * A list-like descriptor for one element descriptor, named as LinkedHashSet for serialization.
 */
package unnamed

private class LinkedHashSetDescriptor(elementDesc: Descriptor) : ListLikeDescriptor(elementDesc) {
    override val serialName: String
        get() = "kotlin.collections.LinkedHashSet"
}
