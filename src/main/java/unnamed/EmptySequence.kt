/*
 * A single shared sequence with no elements; stepping it returns itself.
 */
package unnamed

internal object EmptySequence : Sequence<Nothing>, SteppedSequence<Nothing> {
    override fun step(step: Int) = EmptySequence
    override fun iterator(): Iterator<Nothing> = emptyList<Nothing>().iterator()
}
