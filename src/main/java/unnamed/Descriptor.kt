/*
 * Describes a serializable structure: its kind, serial name and element count, plus each element's
 * name, index, annotations and nested descriptor. Nullability defaults to false.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialKind

public interface Descriptor {

    public val kind: SerialKind

    public val serialName: String
    public val elementsCount: Int


    public fun getElementAnnotations(index: Int): List<Annotation>

    public val isNullable: Boolean get() = false


    public fun getElementIndex(name: String): Int

    public fun getElementName(index: Int): String
    public fun getElementDescriptor(index: Int): Descriptor
}
