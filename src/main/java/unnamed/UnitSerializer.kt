/*
 * Serializes Unit by delegating every call to an ObjectSerializer for the single Unit value, named
 * kotlin.Unit.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object UnitSerializer : KSerializer<Unit> {

	private val serializer = ObjectSerializer<Unit>("kotlin.Unit", Unit)

	override val descriptor: SerialDescriptor get() = serializer.descriptor

	/**
	 * The decoded value is discarded, since Unit is the only value the function can return.
	 */
	override fun deserialize(decoder: Decoder) {
		serializer.deserialize(decoder)
	}

	override fun serialize(encoder: Encoder, value: Unit) = serializer.serialize(encoder, value)

}
