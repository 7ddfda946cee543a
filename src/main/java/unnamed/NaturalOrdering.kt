package unnamed

import java.util.Comparator

/** Compares comparables in their natural order; its reverse is [ReverseComparator]. */
internal object NaturalOrdering : Comparator<Comparable<Any?>> {
    override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int = a.compareTo(b)
    override fun reversed(): Comparator<Comparable<Any?>> = ReverseComparator
}
