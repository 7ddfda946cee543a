/*
 * Top-level functions that pass serializer lookups straight to SerializerResolver with their
 * arguments unchanged. JvmName makes Java callers see them as static methods of SerializerLookups;
 * each one returns whatever its resolver method returns.
 */
@file:JvmName("SerializerLookups")

package unnamed

// Lookup helpers delegating to SerializerResolver.

fun <T> serializerFor(
    registry: SerializerRegistry,
    type: ClassReference<T>,
    argumentSerializers: List<TypeSerializer<Any?>>
): TypeSerializer<T> = SerializerResolver.forClassWithArguments(registry, type, argumentSerializers)

fun typeSerializer(registry: SerializerRegistry, type: TypeReference): TypeSerializer<Any?> =
    SerializerResolver.forType(registry, type)

fun <T> classSerializer(type: ClassReference<T>): TypeSerializer<T> =
    SerializerResolver.forClass(type)

fun findTypeSerializer(registry: SerializerRegistry, type: TypeReference): TypeSerializer<Any?> =
    SerializerResolver.findForType(registry, type)
