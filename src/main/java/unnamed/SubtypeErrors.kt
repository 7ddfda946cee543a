package unnamed

import kotlinx.serialization.SerializationException
import kotlin.reflect.KClass

/*
 * The errors SerialUtilsKt's polymorphic lookups throw when no serializer is registered for a subtype (declared
 * nowhere in the first commit; the library's own throwSubtypeNotRegistered is internal).
 */

internal fun throwSubtypeNotRegistered(subClassName: String?, baseClass: KClass<*>): Nothing {
    val scope = "in the scope of '${baseClass.simpleName}'"
    throw SerializationException(
        if (subClassName == null) "Class discriminator was missing and no default polymorphic serializers were registered $scope"
        else "Class '$subClassName' is not registered for polymorphic serialization $scope."
    )
}

internal fun throwSubtypeNotRegistered(subClass: KClass<*>, baseClass: KClass<*>): Nothing =
    throwSubtypeNotRegistered(subClass.simpleName ?: "$subClass", baseClass)
