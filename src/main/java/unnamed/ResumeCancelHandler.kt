/*
 * Cancellation node that, when invoked, cancels its child continuation with the cause taken from
 * the owning job and ignores the cause passed in.
 */
package unnamed

internal class ResumeCancelHandler(@JvmField val child: ChildCancellableContinuation<*>) : CancellingNode() {
    override fun invoke(cause: Throwable?) {
        child.cancelByParent(child.cancellationCauseOf(job))
    }
}
