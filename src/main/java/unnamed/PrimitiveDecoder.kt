package unnamed

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder

/**
 * Decodes one primitive value at the current position, while beginStructure switches to
 * element-by-element decoding for composite values. For nullable values, decodeNotNullMark is
 * checked first, and decodeNull is used when it returns false.
 */
public interface PrimitiveDecoder {
    /**
     * Returns `true` if the value at the current position is not null.
     */
    public fun decodeNotNullMark(): Boolean

    /**
     * Decodes a null value at the current position.
     */
    public fun decodeNull(): Nothing?

    /**
     * Decodes [Boolean] value at current position.
     */
    public fun decodeBoolean(): Boolean

    /**
     * Decodes [Byte] value at current position.
     */
    public fun decodeByte(): Byte

    /**
     * Decodes [Short] value at current position.
     */
    public fun decodeShort(): Short

    /**
     * Decodes [Float] value at current position.
     */
    public fun decodeFloat(): Float

    /**
     * Decodes [Double] value at current position.
     */
    public fun decodeDouble(): Double

    /**
     * Decodes [Char] value at current position.
     */
    public fun decodeChar(): Char

    /**
     * Decodes [String] value at current position.
     */
    public fun decodeString(): String

    /**
     * Decodes [Enum] value at current position and returns its index in [enumDescriptor].
     */
    public fun decodeEnum(enumDescriptor: SerialDescriptor): Int

    /**
     * Decodes [Int] value at current position.
     */
    public fun decodeInt(): Int

    /**
     * Decodes [Long] value at current position.
     */
    public fun decodeLong(): Long

    /**
     * Decodes a value at current position using the given [deserializer].
     */
    public fun <T : Any> decodeSerializableValue(deserializer: DeserializationStrategy<T>): T

    /**
     * Begins decoding of the structure described by [descriptor] and returns a decoder for its elements.
     */
    public fun beginStructure(descriptor: SerialDescriptor): CompositeDecoder
}
