/*
 * Collectable flow that also exposes a current value.
 */
package unnamed

interface ValueHolder<out T> : CollectableFlow<T> {
    val value: T
}
