/*
 * A Sequence that also offers step(Int), which returns another Sequence of the same element type.
 */
package unnamed

internal interface SteppedSequence<out T> : Sequence<T> {
    fun step(step: Int): Sequence<T>
}
