/*
 * Serializes Short values under a SHORT primitive descriptor named kotlin.Short, passing each
 * direction straight to the decoder's or encoder's short methods.
 */
package unnamed

import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.encoding.Encoder

public object ShortSerializer : DescribedSerializer<Short> {
    override val descriptor: Descriptor = PrimitiveSerialDescriptor("kotlin.Short", PrimitiveKind.SHORT)
    override fun deserialize(decoder: PrimitiveDecoder): Short = decoder.decodeShort()
    override fun serialize(encoder: Encoder, value: Short) = encoder.encodeShort(value)
}
