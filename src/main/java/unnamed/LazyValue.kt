/*
 * Read-only value that may be computed on demand, with a flag reporting whether it has been
 * computed yet.
 */
package unnamed

interface LazyValue<out T> {

    val value: T
    val isInitialized: Boolean
}
