/*
 * Converts strings to JSON primitives and reads primitive content as typed values.
 */
package unnamed

internal fun toJsonPrimitive(value: String?): JsonPrimitive =
    if (value == null) JsonNull else r32(value, true)
/**
 * Strict: only exactly "true" or "false" map to a value, so "TRUE" gives null.
 */
val JsonPrimitive.booleanOrNull: Boolean? get() {
    return content.toBooleanStrictOrNull()
}
val JsonPrimitive.contentOrNull: String? get() {
    return if (this is JsonNull) null else content
}
/**
 * The numeric accessors throw NumberFormatException on non-numeric content, e.g. "abc".
 */
val JsonPrimitive.double: Double get() {
    return content.toDouble()
}
val JsonPrimitive.float: Float get() {
    return content.toFloat()
}
val JsonPrimitive.int: Int get() {
    return content.toInt()
}
/**
 * Fails with IllegalArgumentException naming the element's class.
 */
val JsonElement.jsonPrimitive : JsonPrimitive get() = this as? JsonPrimitive ?: throwUnexpectedElement("JsonPrimitive")
val JsonPrimitive.long: Long get() {
    return content.toLong()
}
fun JsonElement.throwUnexpectedElement(element: String): Nothing =
    throw IllegalArgumentException("Element ${this::class} is not a $element")
