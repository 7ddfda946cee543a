package unnamed

/**
 * Wraps a primitive descriptor as a list-like array whose serial name is the primitive's serial
 * name with "Array" appended.
 */
class ArrayTypeWrapper(primitive: Descriptor) : ListLikeDescriptor(primitive) {
    override val serialName: String = primitive.serialName + "Array"
}
