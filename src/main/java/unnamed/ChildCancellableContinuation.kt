package unnamed

/**
 * A cancellable continuation that its parent job cancels, as [ResumeCancelHandler] holds it (declared nowhere in
 * the first commit; the library's CancellableContinuationImpl is internal): [cancellationCauseOf] gives the cause
 * that the cancelled [job] hands to it, [cancelByParent] cancels it with that cause.
 */
internal interface ChildCancellableContinuation<in T> {
    fun cancelByParent(cause: Throwable)

    fun cancellationCauseOf(job: CompletionJob): Throwable
}
