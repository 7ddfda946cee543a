package unnamed

import kotlin.jvm.internal.CallableReference
import kotlin.jvm.internal.ClassBasedDeclarationContainer as ClassBasedContainer
import kotlin.jvm.internal.FunctionReference as FunctionReferenceBase
import kotlin.reflect.KClass as ReflectedClass
import kotlin.reflect.KDeclarationContainer as DeclarationContainer

open class ReflectiveFunctionReference : FunctionReferenceBase {
    /**
     * Throws ClassCastException unless owner is a ClassBasedContainer; the flag is 0 for a
     * ReflectedClass owner and 1 otherwise.
     */
    constructor(arity: Int, owner: DeclarationContainer, name: String, signature: String) : super(
        arity,
        CallableReference.NO_RECEIVER,
        (owner as ClassBasedContainer).jClass,
        name,
        signature,
        if (owner !is ReflectedClass<*>) 1 else 0
    )

    /**
     * Unbound form: no receiver is captured.
     */
    constructor(arity: Int, owner: Class<*>?, name: String, signature: String, flags: Int) : super(
        arity,
        CallableReference.NO_RECEIVER,
        owner,
        name,
        signature,
        flags
    )

    constructor(arity: Int, receiver: Any?, owner: Class<*>?, name: String, signature: String, flags: Int) : super(
        arity,
        receiver,
        owner,
        name,
        signature,
        flags
    )
}
