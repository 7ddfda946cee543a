/*
 * Two-valued on/off state, each paired with a private status of 0 or 1.
 */
package unnamed

enum class ToggleState(private val status: Int) {
    OFF(0),
    ON(1);
}
