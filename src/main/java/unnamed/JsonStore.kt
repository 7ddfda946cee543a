package unnamed

/**
 * Converts values to and from JSON strings using the given serializer and deserializer. (Named
 * JsonStore2: the SDK copy JsonStore.java holds the name JsonStore.)
 */
interface JsonStore2 : DataSource2 {
    fun <T> encode(serializer: ValueSerializer<T>, value: T): String
    fun <T> decode(deserializer: DescribedDeserializer<T>, string: String): T
}
