/*
 * Reads a value of type T from a primitive decoder, described by its descriptor.
 */
package unnamed

interface DescribedDeserializer<T : Any?> {
    val descriptor: Descriptor

    fun deserialize(decoder: PrimitiveDecoder): T
}
