/*
 * Reports whether every Java member behind a reflected callable has its accessible flag set.
 * Depending on the callable's kind, it checks the field, getter, setter, method or constructor.
 */
package unnamed

import java.lang.reflect.AccessibleObject

/**
 * Branches are tried in order, so a callable that matches Settable never reaches the
 * KotlinProperty branch.
 */
fun isAccessible(callable: Reflected<*>): Boolean = when (callable) {
    is Settable<*> -> {
        // A missing member counts as accessible, because null != false is true. For example, a
        // property with no backing field passes on its getter and setter alone.
        callable.getJavaField()?.isAccessible != false &&
        callable.getJavaGetter()?.isAccessible != false &&
        callable.getJavaSetter()?.isAccessible != false
    }
    is KotlinProperty<*> -> {
        callable.getJavaField()?.isAccessible != false &&
        callable.getJavaGetter()?.isAccessible != false
    }
    is KotlinProperty.Getter<*> -> {
        callable.property.getJavaField()?.isAccessible != false &&
        callable.getJavaMethod()?.isAccessible != false
    }
    is Settable.Setter<*> -> {
        callable.property.getJavaField()?.isAccessible != false &&
        callable.getJavaMethod()?.isAccessible != false
    }
    is ReflectedFunction<*> -> {
        callable.getJavaMethod()?.isAccessible != false &&
        (callable.asKCallableImpl()?.caller?.member as? AccessibleObject)?.isAccessible != false &&
        callable.getJavaConstructor()?.isAccessible != false
    }
    else -> throw UnsupportedOperationException(
        "Unknown callable: $callable (${callable.javaClass})"
    )
}
