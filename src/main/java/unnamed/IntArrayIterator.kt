/*
 * Iterates an IntArray in order from index 0, yielding unboxed ints.
 */
package unnamed

import java.util.NoSuchElementException

class IntArrayIterator(val array: IntArray): IntIterator() {

  var index = 0

  override fun hasNext() = index < array.size
  override fun nextInt() = try {
    array[index++]
  } catch (e: ArrayIndexOutOfBoundsException) {
    // Undoes the increment, so a failed call leaves index at array.size.
    index--
    throw NoSuchElementException(e.message)
  }
}
