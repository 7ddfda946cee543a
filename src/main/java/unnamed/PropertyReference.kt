package unnamed

import kotlin.jvm.internal.ClassBasedDeclarationContainer as ClassBasedContainer
import kotlin.jvm.internal.PropertyReference1 as PropertyReferenceBase
import kotlin.reflect.KClass as ReflectedClass
import kotlin.reflect.KDeclarationContainer as DeclarationContainer

/**
 * Reads and writes go through the PropertyReferenceBase members built from these values.
 */
open class PropertyReference(
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : PropertyReferenceBase(receiver, owner, name, signature, flags) {

    // flags is 0 when the owner is a class, 1 otherwise
    constructor(owner: DeclarationContainer, name: String, signature: String) :
            this(
                kotlin.jvm.internal.CallableReference.NO_RECEIVER,
                (owner as ClassBasedContainer).jClass,
                name,
                signature,
                if (owner is ReflectedClass<*>) 0 else 1
            )

    /**
     * Takes flags exactly as given, unlike the container constructor above, which derives them.
     */
    constructor(owner: Class<*>, name: String, signature: String, flags: Int) :
            this(kotlin.jvm.internal.CallableReference.NO_RECEIVER, owner, name, signature, flags)

    /**
     * Reads the value by calling the reflected getter with the given receiver.
     */
    override fun get(receiver: Any?): Any? {
        return getter.call(receiver)
    }
}
