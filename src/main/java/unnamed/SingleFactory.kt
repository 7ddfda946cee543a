/*
 * Wraps a value already at hand in a Lazy through InitializedValue.
 */
package unnamed

fun <T> just(value: T): Lazy<T> {
    return InitializedValue(value)
}
