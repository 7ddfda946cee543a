package unnamed

import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.lang.reflect.Type
import kotlin.reflect.KFunction
import kotlin.reflect.KProperty
import kotlin.reflect.KType

/**
 * The Java [Constructor] behind this function, or null if its member is no constructor.
 */
public val <T> KFunction<T>.javaConstructor: Constructor<T>? get() = this.asKCallableImpl()?.caller?.member as? Constructor<T>

/**
 * The Java [Field] backing this property, if there is one.
 */
public val KProperty<*>.javaField: Field? get() = this.asKPropertyImpl()?.javaField

/**
 * The Java [Method] of this property's getter, if there is one.
 */
public val KProperty<*>.javaGetter: Method? get() = getter.javaMethod

/**
 * The Java [Method] behind this function, or null if its member is no method.
 */
public val KFunction<*>.javaMethod: Method? get() = this.asKCallableImpl()?.caller?.member as? Method

/**
 * The Java [Method] of this property's setter, if there is one.
 */
public val Settable<*>.javaSetter: Method? get() = setter.javaMethod

/**
 * The Java [Type] of this Kotlin type; computed when the type does not already hold one.
 */
public val KType.javaType: Type get() {
    // The cast throws ClassCastException for any KType that is not a KTypeImpl, instead of
    // returning null.
    val type = (this as KTypeImpl).javaType
    // A type already held is returned as is, and computeJavaType runs only when it is null.
    return if (type != null)
        type else
        computeJavaType()
}
