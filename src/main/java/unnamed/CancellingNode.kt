package unnamed

/**
 * A [JobHandle] that runs only when its job is being cancelled, as [ResumeCancelHandler] extends it (declared
 * nowhere in the first commit; the library's JobCancellingNode is internal). Its cancel hook runs the handler.
 */
internal abstract class CancellingNode : JobHandle() {
    override fun onCancelled(cause: Throwable?) = invoke(cause)
}
