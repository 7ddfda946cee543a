/*
 * FunctionReference subclass with three constructors that pass arity, receiver, owning class,
 * name, signature and flags to the superclass. The first two fix the receiver to NO_RECEIVER,
 * which leaves the reference unbound; the third takes a receiver.
 */
package unnamed

import kotlin.jvm.internal.CallableReference
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.jvm.internal.FunctionReference
import kotlin.reflect.KClass
import kotlin.reflect.KDeclarationContainer

open class ReflectiveFunctionReference : FunctionReference {
    /**
     * Throws ClassCastException unless owner is a ClassBasedDeclarationContainer; the flag is 0 for a
     * KClass owner and 1 otherwise.
     */
    constructor(arity: Int, owner: KDeclarationContainer, name: String, signature: String) : super(
        arity,
        CallableReference.NO_RECEIVER,
        (owner as ClassBasedDeclarationContainer).jClass,
        name,
        signature,
        if (owner !is KClass<*>) 1 else 0
    )

    /**
     * Passes owner and flags through unchanged, and owner may be null.
     */
    constructor(arity: Int, owner: Class<*>?, name: String, signature: String, flags: Int) : super(
        arity,
        CallableReference.NO_RECEIVER,
        owner,
        name,
        signature,
        flags
    )

    /**
     * The only constructor that binds a receiver, which is forwarded as given, even when it is
     * null.
     */
    constructor(arity: Int, receiver: Any?, owner: Class<*>?, name: String, signature: String, flags: Int) : super(
        arity,
        receiver,
        owner,
        name,
        signature,
        flags
    )
}
