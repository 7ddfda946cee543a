package unnamed

abstract class Prioritized {
    /**
     * Returns `true` when both this and [that] have a non-null [getDeadline]
     * and this one's value is lower than that of [that].
     */
    public fun isEarlierThan(that: Prioritized): Boolean {
        // A missing deadline on either side makes this return false in both directions.
        val d1 = this.getDeadline() ?: return false
        val d2 = that.getDeadline() ?: return false
        return d1.deadlineValue() < d2.deadlineValue()
    }

    abstract fun getDeadline(): Deadlined<*>?

    abstract fun applyTo(affected: Any): Any

    /**
     * Produces a label of the form simple class name, '@', then hex address.
     */
    override fun toString(): String = CoroutineStrings.classSimpleName(this) + '@' + CoroutineStrings.hexAddress(this)
}
