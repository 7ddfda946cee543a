package unnamed

/**
 * Converts values to and from JSON strings using the given serializer and deserializer.
 */
interface JsonStore : DataSource2 {
    fun <T> encode(serializer: ValueSerializer<T>, value: T): String
    fun <T> decode(deserializer: DescribedDeserializer<T>, string: String): T
}
