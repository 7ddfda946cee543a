/*
 * Implements CompositeDecoder by forwarding each decodeXxxElement call to its plain decodeXxx
 * reader. The descriptor and index are ignored, so which value comes back depends only on the
 * order of the calls. Callers must therefore request elements in the same order they were written.
 * Subclasses supply the primitive readers, null handling and decodeSerializableValue. Both
 * serializable-element methods go through decodeSerializableInternal, which by default drops
 * previousValue and decodes afresh.
 */
@file:OptIn(ExperimentalSerializationApi::class)

package unnamed

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.encoding.Decoder

public abstract class AbstractDecoder : Decoder, CompositeDecoder {
    public final override fun decodeBooleanElement(descriptor: SerialDescriptor, index: Int): Boolean =
            decodeBoolean()

    public final override fun decodeShortElement(descriptor: SerialDescriptor, index: Int): Short =
            decodeShort()

    public final override fun decodeByteElement(descriptor: SerialDescriptor, index: Int): Byte =
            decodeByte()

    public final override fun decodeLongElement(descriptor: SerialDescriptor, index: Int): Long =
            decodeLong()

    public final override fun decodeCharElement(descriptor: SerialDescriptor, index: Int): Char =
            decodeChar()

    public final override fun decodeFloatElement(descriptor: SerialDescriptor, index: Int): Float =
            decodeFloat()

    public final override fun decodeStringElement(descriptor: SerialDescriptor, index: Int): String =
            decodeString()

    public final override fun <T : Any> decodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T?>,
        previousValue: T?
    ): T? = when {
        // If the target type is itself nullable, its deserializer handles null, so no marker is
        // read. Otherwise decodeNotNullMark decides whether to decode the value or return
        // decodeNull.
        deserializer.descriptor.isNullable || decodeNotNullMark() -> decodeSerializableInternal(
                deserializer,
                previousValue
        )
        else -> decodeNull()
    }

    public final override fun decodeDoubleElement(descriptor: SerialDescriptor, index: Int): Double =
            decodeDouble()

    public final override fun decodeIntElement(descriptor: SerialDescriptor, index: Int): Int =
            decodeInt()

    public final override fun <T> decodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T>,
        previousValue: T?
    ): T = decodeSerializableInternal(deserializer, previousValue)

    /**
     * This is the open hook shared by both serializable-element methods. The default ignores
     * previousValue, so merging into an existing value needs an override.
     */
    public open fun <T> decodeSerializableInternal(
        deserializer: DeserializationStrategy<T>,
        previousValue: T?
    ): T = decodeSerializableValue(deserializer)

    // -- Primitives --
    public abstract override fun decodeBoolean(): Boolean
    public abstract override fun decodeByte(): Byte
    public abstract override fun decodeShort(): Short
    public abstract override fun decodeLong(): Long
    public abstract override fun decodeChar(): Char
    public abstract override fun decodeFloat(): Float
    public abstract override fun decodeDouble(): Double
    public abstract override fun decodeString(): String
    public abstract override fun decodeInt(): Int
    public abstract override fun decodeNull(): Nothing?
    public abstract override fun decodeNotNullMark(): Boolean
    public abstract override fun <T> decodeSerializableValue(deserializer: DeserializationStrategy<T>): T
}
