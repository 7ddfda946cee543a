package unnamed

import java.util.NoSuchElementException

/**
 * A sequence which returns the values of [sequence] for which [predicate] returns [sendWhen].
 */
class FilteredSequence<T>(
    private val sequence: Sequence<T>,
    private val sendWhen: Boolean,
    private val predicate: (T) -> Boolean) : Sequence<T>
{
    override fun iterator(): Iterator<T> = object : Iterator<T> {
        val iterator = sequence.iterator()
        var nextState: Int = -1 // -1 for unknown, 0 for done, 1 for continue
        var nextItem: T? = null

        private fun calcNext() {
            while (iterator.hasNext()) {
                val item = iterator.next()
                // Keeps items whose predicate result equals sendWhen; with false, it keeps the
                // rejected ones.
                if (predicate(item) == sendWhen) {
                    nextItem = item
                    nextState = 1
                    return
                }
            }
            nextState = 0
        }

        // Works without a prior hasNext call, since both fetch lazily.
        override fun next(): T {
            if (nextState == -1)
                calcNext()

            if (nextState == 0)
                throw NoSuchElementException()
            // The cast is unchecked because T may be nullable; state 1 guarantees nextItem was
            // set.
            val result = nextItem as T

            // Clean next to avoid keeping reference on yielded instance
            nextItem = null
            // Resets to unknown so the next call pulls a fresh item from the source.
            nextState = -1
            return result
        }

        override fun hasNext(): Boolean {
            if (nextState == -1)
                calcNext()
            return nextState == 1
        }
    }

}
