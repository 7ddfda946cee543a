package unnamed

/**
 * The list of handles a job state holds, as [JobHandle.state] and ListJobState name it (declared nowhere in the
 * first commit; none of its members is called).
 */
interface ItemList : SourceState
