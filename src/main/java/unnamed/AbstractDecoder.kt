@file:OptIn(ExperimentalSerializationApi::class)

package unnamed

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.descriptors.SerialDescriptor as Descriptor
import kotlinx.serialization.DeserializationStrategy as DescribedDeserializer
import kotlinx.serialization.encoding.Decoder as PrimitiveDecoder

/**
 * Each element decoder ignores the descriptor and index and calls the matching primitive decoder,
 * so subclasses only implement the primitives.
 */
public abstract class AbstractDecoder : PrimitiveDecoder, CompositeDecoder {
    public final override fun decodeBooleanElement(descriptor: Descriptor, index: Int): Boolean =
            decodeBoolean()

    public final override fun decodeShortElement(descriptor: Descriptor, index: Int): Short =
            decodeShort()

    public final override fun decodeByteElement(descriptor: Descriptor, index: Int): Byte =
            decodeByte()

    public final override fun decodeLongElement(descriptor: Descriptor, index: Int): Long =
            decodeLong()

    public final override fun decodeCharElement(descriptor: Descriptor, index: Int): Char =
            decodeChar()

    public final override fun decodeFloatElement(descriptor: Descriptor, index: Int): Float =
            decodeFloat()

    public final override fun decodeStringElement(descriptor: Descriptor, index: Int): String =
            decodeString()

    public final override fun <T : Any> decodeNullableSerializableElement(
        descriptor: Descriptor,
        index: Int,
        deserializer: DescribedDeserializer<T?>,
        previousValue: T?
    ): T? = when {
        // A nullable descriptor lets the deserializer read null itself. Otherwise
        // decodeNotNullMark decides: true decodes the value, and false consumes the null through
        // decodeNull.
        deserializer.descriptor.isNullable || decodeNotNullMark() -> decodeSerializableInternal(
                deserializer,
                previousValue
        )
        else -> decodeNull()
    }

    public final override fun decodeDoubleElement(descriptor: Descriptor, index: Int): Double =
            decodeDouble()

    public final override fun decodeIntElement(descriptor: Descriptor, index: Int): Int =
            decodeInt()

    public final override fun <T> decodeSerializableElement(
        descriptor: Descriptor,
        index: Int,
        deserializer: DescribedDeserializer<T>,
        previousValue: T?
    ): T = decodeSerializableInternal(deserializer, previousValue)

    /**
     * By default previousValue is ignored and a fresh value is decoded; override this to merge
     * into it.
     */
    public open fun <T> decodeSerializableInternal(
        deserializer: DescribedDeserializer<T>,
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
    /**
     * Returns Nothing?, so it can only return null.
     */
    public abstract override fun decodeNull(): Nothing?
    public abstract override fun decodeNotNullMark(): Boolean
    public abstract override fun <T> decodeSerializableValue(deserializer: DescribedDeserializer<T>): T
}
