/*
 * Subclasses supply size and getElement; the final removeAt returns getElement(index) and removes
 * nothing.
 */
package unnamed

import java.util.AbstractList

internal abstract class FixedList<E> : AbstractList<E>() {
    abstract override val size: Int

    abstract fun getElement(index: Int): E
    final override fun removeAt(index: Int): E = getElement(index)
}
