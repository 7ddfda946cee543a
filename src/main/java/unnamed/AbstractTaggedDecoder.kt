/*
 * Maps a decoder's primitive and element reads onto tag-keyed abstract hooks that subclasses
 * implement. Element reads turn a descriptor and index into a tag via getTag and call the matching
 * hook directly. Nested values instead push that tag on a stack through withDataTag, and the
 * nested deserializer's plain decodeX call pops it as its key. The tagPopped flag tells
 * withDataTag whether the inner read already consumed the tag, so each pushed tag is removed only
 * once.
 */
package unnamed

internal abstract class AbstractTaggedDecoder<Tag : Any> : PrimitiveDecoder, CompositeDecoder {
    /**
     * Set by every popTag and cleared at the end of each withDataTag, so withDataTag can tell
     * whether its block already removed a tag.
     */
    private var tagPopped = false
    private val tagStack = ArrayList<Tag>()

    abstract fun SerialDescriptor.getTag(index: Int): Tag

    /**
     * Throws NoSuchElementException when no tag is pushed.
     */
    val currentTag: Tag get() = tagStack.last()

    /**
     * Removes and returns the most recent tag; on an empty stack, removeAt(-1) throws
     * IndexOutOfBoundsException.
     */
    fun popTag(): Tag {
        val result = tagStack.removeAt(tagStack.lastIndex)
        tagPopped = true
        return result
    }

    fun pushTag(name: Tag) {
        tagStack.add(name)
    }

    // Pushes the tag for the duration of block; pops it afterwards unless block already consumed it.
    fun <E> withDataTag(tag: Tag, block: () -> E): E {
        pushTag(tag)
        val result = block()
        if (!tagPopped) {
            popTag()
        }
        // Reset so the next withDataTag starts fresh. For example, a block that decodes an Int
        // pops the tag itself, so no second pop happens here.
        tagPopped = false
        return result
    }

    abstract fun decodeTaggedBoolean(tag: Tag): Boolean
    abstract fun decodeTaggedByte(tag: Tag): Byte
    abstract fun decodeTaggedChar(tag: Tag): Char
    abstract fun decodeTaggedShort(tag: Tag): Short
    abstract fun decodeTaggedInt(tag: Tag): Int
    abstract fun decodeTaggedLong(tag: Tag): Long
    abstract fun decodeTaggedFloat(tag: Tag): Float
    abstract fun decodeTaggedDouble(tag: Tag): Double
    abstract fun decodeTaggedString(tag: Tag): String
    abstract fun decodeTaggedEnum(tag: Tag, enumDescriptor: SerialDescriptor): Int
    
    /**
     * Answers whether the value under the current tag is present; decodeNullableSerializableValue
     * uses it to choose between decoding and returning null.
     */
    abstract override fun decodeTaggedNotNullMark(): Boolean

    final override fun decodeTaggedNull(): Nothing? {
        return null
    }

    abstract override fun <T> decodeSerializableValue(deserializer: DeserializationStrategy<T>): T

    /**
     * Ignores previousValue by default, so merging into an earlier value needs an override.
     */
    open fun <T> decodeSerializableValue(deserializer: DeserializationStrategy<T>, previousValue: T?): T {
        return decodeSerializableValue(deserializer)
    }

    /**
     * Pushes the element's tag so the deserializer's own primitive read pops it. For example, a
     * nested Int field calls decodeInt, which pops this tag.
     */
    final override fun <T> decodeSerializableValue(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T>,
        previousValue: T?
    ): T = withDataTag(descriptor.getTag(index)) {
        decodeSerializableValue(deserializer, previousValue)
    }

    final override fun <T> decodeNullableSerializableValue(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T>,
        previousValue: T?
    ): T? = withDataTag(descriptor.getTag(index)) {
        // The tag stays pushed while the null mark is checked; on a null result nothing pops it,
        // so withDataTag removes it.
        if (decodeTaggedNotNullMark()) decodeSerializableValue(deserializer, previousValue) else decodeTaggedNull()
    }

    /**
     * Each plain read consumes the tag pushed for it, so calling one with no pending tag fails in
     * popTag.
     */
    final override fun decodeBoolean(): Boolean {
        return decodeTaggedBoolean(popTag())
    }

    final override fun decodeByte(): Byte {
        return decodeTaggedByte(popTag())
    }

    final override fun decodeChar(): Char {
        return decodeTaggedChar(popTag())
    }

    final override fun decodeShort(): Short {
        return decodeTaggedShort(popTag())
    }

    final override fun decodeInt(): Int {
        return decodeTaggedInt(popTag())
    }

    final override fun decodeLong(): Long {
        return decodeTaggedLong(popTag())
    }

    final override fun decodeFloat(): Float {
        return decodeTaggedFloat(popTag())
    }

    final override fun decodeDouble(): Double {
        return decodeTaggedDouble(popTag())
    }

    final override fun decodeString(): String {
        return decodeTaggedString(popTag())
    }

    final override fun decodeEnum(enumDescriptor: SerialDescriptor): Int {
        return decodeTaggedEnum(popTag(), enumDescriptor)
    }

    /**
     * Element reads pass the tag straight to the hook without touching the stack or tagPopped.
     */
    final override fun decodeBooleanElement(descriptor: SerialDescriptor, index: Int): Boolean =
        decodeTaggedBoolean(descriptor.getTag(index))

    final override fun decodeByteElement(descriptor: SerialDescriptor, index: Int): Byte =
        decodeTaggedByte(descriptor.getTag(index))

    final override fun decodeShortElement(descriptor: SerialDescriptor, index: Int): Short =
        decodeTaggedShort(descriptor.getTag(index))

    final override fun decodeIntElement(descriptor: SerialDescriptor, index: Int): Int =
        decodeTaggedInt(descriptor.getTag(index))

    final override fun decodeLongElement(descriptor: SerialDescriptor, index: Int): Long =
        decodeTaggedLong(descriptor.getTag(index))

    final override fun decodeFloatElement(descriptor: SerialDescriptor, index: Int): Float =
        decodeTaggedFloat(descriptor.getTag(index))

    final override fun decodeDoubleElement(descriptor: SerialDescriptor, index: Int): Double =
        decodeTaggedDouble(descriptor.getTag(index))

    final override fun decodeCharElement(descriptor: SerialDescriptor, index: Int): Char =
        decodeTaggedChar(descriptor.getTag(index))

    final override fun decodeStringElement(descriptor: SerialDescriptor, index: Int): String =
        decodeTaggedString(descriptor.getTag(index))
}
