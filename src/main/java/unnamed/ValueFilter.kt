/*
 * Collectable flow that is also a collector, with an accepts predicate.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

interface ValueFilter<T>: CollectableFlow<T>, FlowCollector<T> {

    fun accepts(value: T): Boolean
}
