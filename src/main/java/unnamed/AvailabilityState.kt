/*
 * Three-valued availability status: not available, available, or already used.
 */
package unnamed

enum class AvailabilityState {
    NOT_AVAILABLE,
    AVAILABLE,
    USED
}
