/*
 * Iterable helpers: sizes known only for Collections, and flattening nested iterables into one
 * list.
 */
package unnamed

fun <T> Iterable<T>.sizeOrDefault(default: Int): Int = if (this is Collection) size else default

fun <T> Iterable<T>.sizeOrNull(): Int? = if (this is Collection) size else null

fun <T> Iterable<Iterable<T>>.flattenIterables(): List<T> {
	val result = ArrayList<T>()
	for (element in this) {
		result.addAll(element)
	}
	return result
}
