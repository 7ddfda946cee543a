/*
 * Lazily flattens a sequence by mapping each element with transformer, then iterating the items
 * that iterator returns for that result, one after another. Elements whose item iterator is empty
 * are skipped. For example, a source a, b, c where b yields nothing gives a's items, then c's.
 */
package unnamed

import java.util.NoSuchElementException

internal class TransformingSequence<T, R, E>(
        private val sequence: Sequence<T>,
        private val transformer: (T) -> R,
        private val iterator: (R) -> Iterator<E>
) : Sequence<E> {
    override fun iterator(): Iterator<E> = object : Iterator<E> {
        val sourceIterator = sequence.iterator()
        var itemIterator: Iterator<E>? = null

        // Returns true only when itemIterator has a next item. Since it does not advance, calling
        // hasNext repeatedly is harmless.
        fun ensureItemIterator(): Boolean {
            // A drained item iterator is dropped, so the loop moves on to the next source element.
            if (itemIterator?.hasNext() == false)
                itemIterator = null

            while (itemIterator == null) {
                if (!sourceIterator.hasNext()) {
                    return false
                } else {
                    val element = sourceIterator.next()
                    val nextItemIterator = iterator(transformer(element))
                    // An empty item iterator is never stored, so a true return always means an
                    // item is ready.
                    if (nextItemIterator.hasNext()) {
                        itemIterator = nextItemIterator
                        break
                    }
                }
            }
            return true
        }

        override fun next(): E {
            if (!ensureItemIterator())
                // NoSuchElementException follows the Iterator contract once both the source and
                // the last items are used up.
                throw NoSuchElementException()
            return itemIterator!!.next()
        }

        override fun hasNext(): Boolean {
            return ensureItemIterator()
        }
    }
}
