/*
 * Being sealed, it can be implemented only by subclasses in the same package and module; each of
 * the three lookups may return null.
 */
package unnamed

import kotlin.reflect.KClass

/**
 * Resolves contextual and polymorphic serializers at runtime.
 */
public sealed class SerializersModule {

    /**
     * The empty default lets callers without type arguments leave this out.
     */
    public abstract fun <T : Any> getContextual(
        kClass: KClass<T>,
        typeArgumentsSerializers: List<DescribedSerializer<*>> = emptyList()
    ): DescribedSerializer<T>?

    public abstract fun <T : Any> getPolymorphicLoader(
        baseClass: KClass<in T>,
        serializedClassName: String?
    ): DescribedDeserializer<out T>?

    public abstract fun <T : Any> getPolymorphicSaver(
        baseClass: KClass<in T>,
        value: T
    ): ValueSerializer<T>?
}
