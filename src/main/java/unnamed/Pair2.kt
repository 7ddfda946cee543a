/*
 * Serializable pair of two values whose string form is just the values, for example (1, a).
 */
package unnamed

import java.io.Serializable

data class Pair2<A, B>(val first: A, val second: B) : Serializable {
    override fun toString(): String = "($first, $second)"
}
