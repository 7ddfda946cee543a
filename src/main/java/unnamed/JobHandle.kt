/*
 * Handler attached to a CompletionJob that always reports itself active with no item list; dispose
 * removes it from that job, so job must be assigned first.
 */
package unnamed

import kotlinx.coroutines.DisposableHandle
import unnamed.CoroutineStrings.classSimpleName
import unnamed.CoroutineStrings.hexAddress

internal abstract class JobHandle : CancelHandler(), DisposableHandle, ActivatableSource {
    lateinit var job: CompletionJob
    override val isActive: Boolean
        get() = true

    override val state: ItemList?
        get() = null

    override fun dispose() {
        job.removeHandle(this)
    }

    override fun toString(): String = "${classSimpleName(this)}@${hexAddress(this)}[job@${hexAddress(job)}]"
}
