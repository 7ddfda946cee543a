package unnamed

/**
 * The context a [SubmittedTask] runs in (declared nowhere in the first commit; none of its members is called).
 */
interface SchedulingContext
