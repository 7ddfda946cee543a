/*
 * A channel flow whose producer is the supplied suspend block, run on the given channel. Context,
 * capacity and overflow policy go to ChannelFlow.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

open class BlockChannelFlow<T>(
    private val block: suspend (CoroutineChannel<in T>) -> Unit,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow,
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {
    override suspend fun produce(scope: CoroutineChannel<in T>): Unit = block(scope)

    override fun toString(): String =
        "block[$block] -> ${super.toString()}"
}
