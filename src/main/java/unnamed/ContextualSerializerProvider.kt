/*
 * Builds one serializer from the serializers of a type's arguments.
 */
package unnamed

public abstract class ContextualSerializerProvider {
    public abstract fun createContextualSerializer(typeArgumentsSerializers: List<DescribedSerializer<*>>): DescribedSerializer<*>
}
