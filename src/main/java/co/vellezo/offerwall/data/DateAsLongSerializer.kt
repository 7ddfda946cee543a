package co.vellezo.offerwall.data

import java.util.Date

import unnamed.DescribedSerializer
import unnamed.Descriptor
import unnamed.Descriptors
import unnamed.Encoder
import unnamed.PrimitiveDecoder
import unnamed.ViewState

/**
 * Stores a Date as its epoch milliseconds, so round trips keep millisecond precision.
 */
internal object DateAsLongSerializer : DescribedSerializer<Date> {
    override val descriptor: Descriptor = Descriptors.primitive("Date", ViewState.StateG)

    override fun deserialize(decoder: PrimitiveDecoder) = Date(decoder.decodeLong())

    override fun serialize(encoder: Encoder, value: Date) = encoder.encodeLong(value.time)
}
