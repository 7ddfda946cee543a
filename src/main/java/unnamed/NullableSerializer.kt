/*
 * Extends a non-null serializer to nullable values and wraps the inner descriptor as nullable.
 * Writing emits a not-null mark followed by the value, or else a null marker. Reading takes a
 * leading boolean to choose between decoding the value and decoding null.
 */
package unnamed

class NullableSerializer<T : Any>(private val serializer: DescribedSerializer<T>) : DescribedSerializer<T?> {

    override val descriptor: Descriptor =
        NullableSerialDescriptor(serializer.descriptor)

    override fun serialize(encoder: Encoder, value: T?) {
        if (value != null) {
            encoder.encodeNotNullMark()
            encoder.encodeSerializableValue(serializer, value)
        } else {
            encoder.encodeNull()
        }
    }

    override fun deserialize(decoder: PrimitiveDecoder): T? {
        return if (decoder.decodeBoolean()) {
            decoder.decodeSerializableValue(serializer)
        } else {
            decoder.decodeNull() as T?
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires an exact class match, so equality rests on the inner serializer alone.
        if (other == null || NullableSerializer::class != other::class) return false

        other as NullableSerializer<*>
        return serializer == other.serializer
    }

    override fun hashCode(): Int {
        return serializer.hashCode()
    }
}
