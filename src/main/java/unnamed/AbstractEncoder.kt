/*
 * Implements both the single-value and the composite encoder contracts so that a subclass only
 * writes primitives and answers one question per element. Each typed element call first asks
 * shouldEncodeElement whether that element is written at all and, if so, hands the value to the
 * matching single-value encode method. Subclasses supply the primitive encoders, the gate and
 * nullable-value handling, and may intercept non-null element values through
 * encodeSerializableInternal.
 */
package unnamed

internal abstract class AbstractEncoder : Encoder, CompositeEncoder {


    /**
     * Uses Encoder's implementation explicitly through super<Encoder>, so the choice does not
     * depend on any other supertype's default.
     */
    override fun encodeUnit() = super<Encoder>.encodeUnit()
    abstract override fun encodeInt(value: Int)
    abstract override fun encodeBoolean(value: Boolean)
    abstract override fun encodeFloat(value: Float)
    abstract override fun encodeShort(value: Short)
    abstract override fun encodeString(value: String)
    abstract override fun encodeByte(value: Byte)
    abstract override fun encodeDouble(value: Double)
    abstract override fun encodeLong(value: Long)
    abstract override fun encodeChar(value: Char)


    /**
     * Gate for every element method below: returning false drops the value silently, so nothing
     * reaches the output for that index.
     */
    abstract fun shouldEncodeElement(descriptor: Descriptor, index: Int): Boolean
    /**
     * The if/else expression yields Unit in both branches, so a skipped element and a written one
     * return the same thing to the caller.
     */
    override fun encodeByteElement(descriptor: Descriptor, index: Int, value: Byte) =
        if (shouldEncodeElement(descriptor, index)) encodeByte(value) else Unit

    override fun encodeIntElement(descriptor: Descriptor, index: Int, value: Int) =
        if (shouldEncodeElement(descriptor, index)) encodeInt(value) else Unit

    override fun encodeLongElement(descriptor: Descriptor, index: Int, value: Long) =
        if (shouldEncodeElement(descriptor, index)) encodeLong(value) else Unit

    override fun encodeDoubleElement(descriptor: Descriptor, index: Int, value: Double) =
        if (shouldEncodeElement(descriptor, index)) encodeDouble(value) else Unit

    override fun encodeShortElement(descriptor: Descriptor, index: Int, value: Short) =
        if (shouldEncodeElement(descriptor, index)) encodeShort(value) else Unit

    override fun encodeCharElement(descriptor: Descriptor, index: Int, value: Char) =
        if (shouldEncodeElement(descriptor, index)) encodeChar(value) else Unit

    override fun encodeFloatElement(descriptor: Descriptor, index: Int, value: Float) =
        if (shouldEncodeElement(descriptor, index)) encodeFloat(value) else Unit

    override fun encodeBooleanElement(descriptor: Descriptor, index: Int, value: Boolean) =
        if (shouldEncodeElement(descriptor, index)) encodeBoolean(value) else Unit

    override fun encodeStringElement(descriptor: Descriptor, index: Int, value: String) =
        if (shouldEncodeElement(descriptor, index)) encodeString(value) else Unit

    /**
     * Non-null element values go through encodeSerializableInternal rather than directly to the
     * Encoder default, which gives subclasses one hook for all of them.
     */
    override fun <T> encodeSerializableElement(descriptor: Descriptor, index: Int, serializer: ValueSerializer<in T>, value: T) {
        if (shouldEncodeElement(descriptor, index)) {
            encodeSerializableInternal(serializer, value)
        }
    }

    /**
     * Nullable element values skip that hook and go to the abstract
     * encodeNullableSerializableValue, so null handling is always the subclass's decision.
     */
    override fun <T> encodeNullableSerializableElement(descriptor: Descriptor, index: Int, serializer: ValueSerializer<in T>, value: T?) {
        if (shouldEncodeElement(descriptor, index)) {
            encodeNullableSerializableValue(serializer, value)
        }
    }

    /**
     * Begins a nested element using Encoder's default; the returned composite encoder is what
     * callers write the element's children into.
     */
    override fun beginElement(descriptor: Descriptor, index: Int): CompositeEncoder = 
    super<Encoder>.beginElement(descriptor, index)

    abstract override fun <T> encodeNullableSerializableValue(serializer: ValueSerializer<in T>, value: T?)

    /**
     * By default this resolves to Encoder's encodeSerializableValue; overriding it changes how
     * every written non-null element value is encoded.
     */
    open fun <T> encodeSerializableInternal(serializer: ValueSerializer<in T>, value: T) =
        super<Encoder>.encodeSerializableValue(serializer, value)
}
