/*
 * Names three variance kinds: none, in and out.
 */
package unnamed

enum class Variance {
    INVARIANT,
    IN,
    OUT
}
