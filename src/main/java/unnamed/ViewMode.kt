/*
 * Two-value enum that chooses between Feed and List modes.
 */
package unnamed

enum class ViewMode {
    Feed,
    List,
}
