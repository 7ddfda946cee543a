/*
 * Lets kotlinx.serialization store a Date as one long, the epoch milliseconds from Date.time, and
 * rebuild the Date on decoding.
 */
package co.vellezo.offerwall.data

import java.util.Date

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object DateAsLongSerializer : KSerializer<Date> {
    /**
     * Declared as a LONG primitive, so formats write a bare number rather than an object.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Date", PrimitiveKind.LONG)

    override fun deserialize(decoder: Decoder) = Date(decoder.decodeLong())

    override fun serialize(encoder: Encoder, value: Date) = encoder.encodeLong(value.time)
}
