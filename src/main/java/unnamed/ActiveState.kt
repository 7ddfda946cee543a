/*
 * A singleton NotCompleted state whose string form is "Active".
 */
package unnamed

internal object ActiveState : NotCompleted {
    override fun toString(): String {
        return "Active"
    }
}
