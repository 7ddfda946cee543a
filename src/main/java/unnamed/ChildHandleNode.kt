/*
 * Links a child job to its parent job: parent cancellation reaches the child through
 * parentCancelled, and child causes reach the parent through cancelWith.
 */
package unnamed

class ChildHandleNode(
    @JvmField val childJob: ChildJob
) : JobNode(), ChildHandle {
    override val parent: Sequentially get() = job

    override fun invoke(cause: Throwable?) { childJob.parentCancelled(job) }
    override fun childCancelled(cause: Throwable): Boolean = job.cancelWith(cause)
}
