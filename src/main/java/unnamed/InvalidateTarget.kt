/*
 * Three invalidation targets: ID, PW, or either of the two.
 */
package unnamed

enum class InvalidateTarget {
    INVALIDATE_ID,
    INVALIDATE_PW,
    INVALIDATE_ID_OR_PW;
}
