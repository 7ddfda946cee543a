package unnamed

/**
 * The job a [JobHandle] is attached to (declared nowhere in the first commit): JobHandle.dispose takes it off
 * again.
 */
internal interface CompletionJob {
    fun removeHandle(handle: JobHandle)
}
