package unnamed

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy

/**
 * Converts values to and from JSON strings using the given serializer and deserializer. (Named
 * JsonStore2: the SDK copy JsonStore.java holds the name JsonStore.)
 */
interface JsonStore2 : DataSource2 {
    fun <T> encode(serializer: SerializationStrategy<T>, value: T): String
    fun <T> decode(deserializer: DeserializationStrategy<T>, string: String): T
}
