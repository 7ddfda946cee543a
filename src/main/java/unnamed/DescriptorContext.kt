package unnamed

import kotlin.reflect.KClass

/** [original] bound to the class [kClass] it was looked up for; its serial name carries the class name. */
class DescriptorContext(private val original: Descriptor, @JvmField val kClass: KClass<*>) : Descriptor by original {
    override val serialName: String = "${original.serialName}<${kClass.simpleName}>"

    override fun equals(other: Any?): Boolean {
        val another = other as? DescriptorContext ?: return false
        return original == another.original && another.kClass == this.kClass
    }

    override fun hashCode(): Int = 31 * kClass.hashCode() + serialName.hashCode()

    override fun toString(): String = "ContextDescriptor(kClass: $kClass, original: $original)"
}
