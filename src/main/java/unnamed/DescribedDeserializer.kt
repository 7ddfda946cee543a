package unnamed

/**
 * Reads one T from the decoder, following the shape given by descriptor.
 */
interface DescribedDeserializer<T : Any?> {
    val descriptor: SerialDescriptor

    fun deserialize(decoder: PrimitiveDecoder): T
}
