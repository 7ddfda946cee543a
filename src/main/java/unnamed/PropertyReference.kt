package unnamed

import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.jvm.internal.PropertyReference1
import kotlin.reflect.KClass
import kotlin.reflect.KDeclarationContainer

/**
 * Reads and writes go through the PropertyReference1 members built from these values.
 */
open class PropertyReference(
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : PropertyReference1(receiver, owner, name, signature, flags) {

    // flags is 0 when the owner is a class, 1 otherwise
    constructor(owner: KDeclarationContainer, name: String, signature: String) :
            this(
                kotlin.jvm.internal.CallableReference.NO_RECEIVER,
                (owner as ClassBasedDeclarationContainer).jClass,
                name,
                signature,
                if (owner is KClass<*>) 0 else 1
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
