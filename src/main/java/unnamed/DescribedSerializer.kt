/*
 * Unites serialization and deserialization of T under one shared descriptor.
 */
package unnamed

interface DescribedSerializer<T> : ValueSerializer<T>, DescribedDeserializer<T> {
    override val descriptor: Descriptor
}
