/*
 * Mutable property reference whose get and set call the getter and setter reflectively for a
 * receiver passed at call time. The three constructors fill the base fields with a bound receiver,
 * with no receiver, or from a declaration container.
 */
package unnamed

import kotlin.jvm.internal.CallableReference
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.jvm.internal.MutablePropertyReference1
import kotlin.reflect.KClass
import kotlin.reflect.KDeclarationContainer

open class MutablePropertyReference : MutablePropertyReference1 {
    constructor(receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) : super(
        receiver,
        owner,
        name,
        signature,
        flags
    )

    constructor(owner: Class<*>, name: String, signature: String, flags: Int) : super(
        CallableReference.NO_RECEIVER,
        owner,
        name,
        signature,
        flags
    )

    /**
     * Flags become 0 when the owner is a KClass and 1 otherwise. Any owner that is not class-based
     * fails the cast.
     */
    constructor(owner: KDeclarationContainer, name: String, signature: String) : super(
        CallableReference.NO_RECEIVER,
        (owner as ClassBasedDeclarationContainer).jClass,
        name,
        signature,
        if (owner is KClass<*>) {
            0
        } else {
            1
        })

    override fun get(receiver: Any?): Any? {
        return getter.call(receiver)
    }

    override fun set(receiver: Any?, value: Any?) {
        setter.call(receiver, value)
    }
}
