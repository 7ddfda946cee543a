/*
 * A source with no state, only an active flag fixed at construction, printed as Empty{Active} or
 * Empty{New}.
 */
package unnamed

class EmptyState(
    private val active: Boolean
) : ActivatableSource {
    override val state: SourceState?
        get() = null

    override val isActive: Boolean
        get() = active

    override fun toString(): String {
        return "Empty{${if (isActive) "Active" else "New"}}"
    }
}
