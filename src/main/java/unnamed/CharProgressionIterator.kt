package unnamed

import java.util.NoSuchElementException

/**
 * A simple Iterator over a progression of values of type `Char`.
 *
 * @property step the number by which the value is incremented on each step.
 */
internal class CharProgressionIterator(first: Char, last: Char, private val step: Int) : CharIterator() {
    /**
     * Empty when first is already past last in the step direction, e.g. 'c' to 'a' with step 1.
     */
    private var notFinished = if (step > 0) first <= last else first >= last
    private val finalElement = last.toInt()
    /**
     * An empty iterator starts at finalElement, so nextChar throws at once.
     */
    private var nextValue = if (!notFinished) finalElement else first.toInt()

    override fun hasNext(): Boolean = notFinished

    override fun nextChar(): Char {
        val value = nextValue
        // Stops only on an exact match, e.g. 'a' to 'e' with step 2 yields a, c, e.
        if (value == finalElement) {
            if (!notFinished) throw NoSuchElementException()
            notFinished = false
        }
        else {
            nextValue += step
        }
        return value.toChar()
    }
}
