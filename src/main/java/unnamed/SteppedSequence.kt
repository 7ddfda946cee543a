package unnamed

/**
 * step takes an Int step and returns another sequence of the same type.
 */
internal interface SteppedSequence<out T> : wh4<T> {
    fun step(step: Int): wh4<T>
}
