/*
 * Helper that throws SerializationException when a descriptor lookup finds no element by that
 * name, plus a polymorphic decode of a JsonElement through PolymorphicTreeDecoder with the given
 * discriminator.
 */
package unnamed

import kotlinx.serialization.SerializationException

public fun Descriptor.getElementIndexOrThrow(name: String): Int {
    val c = getElementIndex(name)
    // Only -3 counts as not found; any other value, including other negatives, is returned
    // unchanged.
    if (c == -3) {
        throw SerializationException("$serialName does not contain element with name '$name'")
    } else {
        return c
    }
}

public fun <T> Serializer.decodeSerializableValuePolymorphic(discriminator: String, element: JsonElement, deserializer: DescribedDeserializer<T>): T {
    return PolymorphicTreeDecoder(
        this,
        element,
        discriminator,
        deserializer.descriptor
    )
        .decodeSerializableValue(deserializer)
}
