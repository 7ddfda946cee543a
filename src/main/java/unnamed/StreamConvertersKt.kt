/*
 * Wraps a value filter or a mutable holder in its flow adapter.
 */
package unnamed

fun <T> ValueFilter<T>.toAdapter(): CollectableFlow<T> =
    JobFlow(this, null)

fun <T> MutableValueHolder<T>.toOtherAdapter(): ValueHolder<T> =
    MutableValueHolderFlow(this, null)
