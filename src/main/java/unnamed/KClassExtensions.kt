package unnamed

import kotlin.reflect.KClass
import kotlin.reflect.KType

/** True when a value of the given type can be stored in a variable of this class (the type's class is this or a subtype). */
fun KClass<*>.isAssignable(type: KType): Boolean {
    val classifier = type.classifier as? KClass<*> ?: return false
    return java.isAssignableFrom(classifier.java)
}
