/*
 * Exposes a top-level function that wraps an array in an ArrayElementIterator.
 */
package unnamed

fun <T> iterator(array: Array<T>): Iterator<T> = ArrayElementIterator(array)
