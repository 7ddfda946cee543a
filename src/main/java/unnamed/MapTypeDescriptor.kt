/*
 * Describes a map for kotlinx.serialization: element indices alternate key then value, so entry n
 * uses index 2n for its key and 2n+1 for its value. Element names are just the index digits.
 * Equality is structural over the serial name and both descriptors, and hashCode combines the same
 * three values.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind

/** Descriptor of a map: two element slots per entry, key ([keyDescriptor]) at even and value at odd indices. */
abstract class MapTypeDescriptor(
    override val serialName: String,
    val keyDescriptor: Descriptor,
    val valueDescriptor: Descriptor
) : Descriptor {
    override val kind: SerialKind get() = StructureKind.MAP
    /**
     * Reports two elements, one key slot and one value slot, even though indices keep growing past
     * 1 for later entries.
     */
    override val elementsCount: Int = 2

    override fun getElementName(index: Int): String = index.toString()

    /**
     * Inverse of getElementName: "5" gives 5, while a non-numeric name such as "k" throws.
     */
    override fun getElementIndex(name: String): Int =
        name.toIntOrNull() ?: throw IllegalArgumentException("$name is not a valid map index")

    override fun getElementAnnotations(index: Int): List<Annotation> {
        require(index >= 0) { "Illegal index $index, $serialName expects only non-negative indices" }
        return emptyList()
    }

    override fun getElementDescriptor(index: Int): Descriptor {
        require(index >= 0) { "Illegal index $index, $serialName expects only non-negative indices" }
        // Parity picks the slot: index 4 is a key, index 5 a value.
        return if (index % 2 == 0) keyDescriptor else valueDescriptor
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MapTypeDescriptor) return false
        return serialName == other.serialName && keyDescriptor == other.keyDescriptor &&
            valueDescriptor == other.valueDescriptor
    }

    override fun hashCode(): Int =
        (serialName.hashCode() * 31 + keyDescriptor.hashCode()) * 31 + valueDescriptor.hashCode()

    override fun toString(): String = "$serialName($keyDescriptor, $valueDescriptor)"
}
