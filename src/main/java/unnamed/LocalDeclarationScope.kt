/*
 * Serves as the declaration scope for local declarations in Kotlin reflection. Every member lookup
 * throws KotlinReflectionInternalError, except getLocalProperty, which returns null. Being a
 * stateless singleton object, one instance serves all callers.
 */
package unnamed

import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.name.Name

internal object LocalDeclarationScope : DeclarationScopeImpl() {
    override fun getProperties(name: Name): Collection<PropertyDescriptor> =
        throwNotImplementedForLocalClasses()

    override fun getFunctions(name: Name): Collection<FunctionDescriptor> =
        throwNotImplementedForLocalClasses()

    override val constructors: Collection<ConstructorDescriptor>
        get() = throwNotImplementedForLocalClasses()

    /**
     * This is the only lookup that does not throw, so asking for a local property by index gives
     * an absence rather than an error.
     */
    override fun getLocalProperty(index: Int): PropertyDescriptor? {
        return null
    }

    override val javaClass: Class<*>
        get() = throwNotImplementedForLocalClasses()

    /**
     * The Nothing return type lets this call stand in for any member's result type, so each
     * override is a single expression.
     */
    fun throwNotImplementedForLocalClasses(): Nothing =
        throw KotlinReflectionInternalError("Introspecting local functions, lambdas, anonymous functions, local variables and typealiases is not yet fully supported in Kotlin reflection")
}
