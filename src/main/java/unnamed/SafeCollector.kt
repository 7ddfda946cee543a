package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.CoroutineContext

/**
 * The collector [AbstractFlow.collect] hands to collectImpl (declared nowhere in the first commit; the library's
 * own SafeCollector is internal): it passes each value to the caller's collector, bound to the caller's context.
 */
class SafeCollector<T>(
    private val collector: FlowCollector<T>,
    @JvmField val collectContext: CoroutineContext
) : FlowCollector<T> {
    override suspend fun emit(value: T) = collector.emit(value)

    /** Called when collection ends; this collector holds nothing to release. */
    fun releaseIntercepted() {}
}
