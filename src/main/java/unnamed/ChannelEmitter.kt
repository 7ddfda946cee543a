/*
 * Flow collector that turns each emit into a send on the wrapped channel.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class ChannelEmitter<T>(private val channel: SendChannel<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) = channel.send(value)
}
