/*
 * A Flow that redeclares collect as its abstract member.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

interface CollectableFlow<out T> : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>)
}
