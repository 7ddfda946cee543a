/*
 * Flow that forwards collection to a wrapped flow while holding a job; fusion goes through
 * fuseFlow.
 */
package unnamed

import kotlinx.coroutines.channels.BufferOverflow
import kotlin.coroutines.CoroutineContext

class JobFlow<T> internal constructor(
    private val flow: CollectableFlow<T>,
    private val job: BaseSuspendable
) : CollectableFlow<T> by flow,
    Flow2<T>,
    FusingFlow<T> {

    override fun fuse(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): Flow2<T> =
        fuseFlow(this, context, capacity, onBufferOverflow)
}
