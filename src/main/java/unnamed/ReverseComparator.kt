/*
 * Sorts comparables in descending order by swapping the arguments; reversing it yields
 * NaturalOrdering.
 */
package unnamed

import java.util.Comparator

internal object ReverseComparator : Comparator<Comparable<Any?>> {
  override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int = b.compareTo(a)
  override fun reversed(): Comparator<Comparable<Any?>> = NaturalOrdering
}
