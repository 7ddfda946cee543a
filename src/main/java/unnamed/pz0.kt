package unnamed

/**
 * Holds no elements, so stepping it gives back the same empty sequence.
 */
internal object pz0 : Sequence<Nothing>, SteppedSequence<Nothing> {
    override fun step(step: Int) = pz0
    override fun iterator(): Iterator<Nothing> = emptyList<Nothing>().iterator()
}
