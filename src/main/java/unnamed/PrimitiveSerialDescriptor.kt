/*
 * Every element query fails, because a primitive descriptor reports zero elements.
 */
package unnamed

import kotlinx.serialization.descriptors.PrimitiveKind

/**
 * Serial descriptor of a primitive kind; it has no elements.
 */
internal class PrimitiveSerialDescriptor(override val serialName: String, override val kind: PrimitiveKind) :
    Descriptor {
    override val elementsCount: Int
        get() = 0

    /**
     * Returning Nothing lets one helper serve as the body of accessors with any return type.
     */
    private fun throwNoElements(): Nothing {
        throw IllegalStateException("Primitive descriptor does not have elements")
    }

    /**
     * Throws IllegalStateException for every index and name, even ones that would otherwise look
     * valid.
     */
    override fun getElementDescriptor(index: Int): Descriptor = this.throwNoElements()
    override fun getElementIndex(name: String): Int = this.throwNoElements()
    override fun getElementName(index: Int): String = this.throwNoElements()
    override fun getElementAnnotations(index: Int): List<Annotation> = this.throwNoElements()

    override fun toString(): String = "PrimitiveDescriptor($serialName)"
}
