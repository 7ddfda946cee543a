/*
 * List-like descriptor that reports the kotlin.collections.ArrayList serial name.
 */
package unnamed

class ArrayListDescriptor(elementDesc: Descriptor) : ListLikeDescriptor(elementDesc) {
    override val serialName: String
        get() = "kotlin.collections.ArrayList"
}
