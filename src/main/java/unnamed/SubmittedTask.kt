/*
 * A Runnable base that carries a mutable submission time and scheduling context.
 */
package unnamed

abstract class SubmittedTask(@JvmField var submissionTime: Long, @JvmField var taskContext: SchedulingContext) : Runnable {
    constructor() : this(0L, SchedulingDefaults.defaultContext)
}
