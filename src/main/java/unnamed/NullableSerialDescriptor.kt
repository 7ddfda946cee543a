/*
 * Wraps a descriptor and delegates to it, except that nullability is always true and the serial
 * name gains a trailing question mark, so "Foo" becomes "Foo?". Equality and hash depend only on
 * the wrapped descriptor, and toString also appends a question mark.
 */
package unnamed

class NullableSerialDescriptor(val original: Descriptor) : Descriptor by original, SerialDescriptorExtras {

    override val isNullable: Boolean get() = true

    private val nullableName = original.serialName + "?"

    private val elementNames: Set<String> = SerialDescriptorUtils.collectElementNames(original)

    override fun serialNames(): Set<String> = elementNames


    override val serialName: String
        get() = nullableName

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NullableSerialDescriptor) return false

        if (original != other.original) return false

        return true
    }

    override fun hashCode(): Int {
        return original.hashCode() * 31
    }

    override fun toString(): String = "$original?"
}
