/*
 * Base for property references that forward isConst, isLateinit and toString to the reflected
 * KProperty.
 */
package unnamed

import kotlin.jvm.internal.CallableReference
import kotlin.reflect.KProperty

internal abstract class ReflectablePropertyReference : CallableReference, KProperty<Any?> {

    constructor() : super()

    constructor(receiver: Any?) : super(receiver)

    /**
     * Only the lowest bit of flags reaches the superclass: flags 5 passes true, flags 4 passes
     * false.
     */
    constructor(
        receiver: Any?,
        owner: Class<*>?,
        name: String,
        signature: String,
        flags: Int
    ) : super(receiver, owner, name, signature, flags and 1 == 1)

    public override fun getReflected(): KProperty<*> {
        return super.getReflected() as KProperty<*>
    }

    override val isConst: Boolean
        get() = getReflected().isConst

    override val isLateinit: Boolean
        get() = getReflected().isLateinit

    /**
     * Two references are equal when owner, name, signature and bound receiver all match.
     */
    override fun equals(other: Any?): Boolean =
        when {
            other === this -> true
            other is ReflectablePropertyReference ->
                owner == other.owner && name == other.name && signature == other.signature &&
                        boundReceiver == other.boundReceiver
            other is KProperty<*> -> other == compute()
            else -> false
        }

    /**
     * The receiver is left out of the hash, which still keeps equal references hashing equally.
     */
    override fun hashCode(): Int =
        ((owner.hashCode() * 31 + name.hashCode()) * 31) + signature.hashCode()

    override fun toString(): String {
        val reflected = compute()
        // When compute returns this object itself, a fixed fallback text is used.
        return if (reflected !== this) reflected.toString() else "property $name (Kotlin reflection is not available)"
    }
}
