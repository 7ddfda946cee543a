package unnamed

/**
 * A value with a deadline, as [Prioritized.getDeadline] returns it; only [deadlineValue] is read.
 */
interface Deadlined<out T> {
    fun deadlineValue(): Long
}
