/*
 * Callback contract with a start hook, an enabled check and an action that receives three strings.
 */
package unnamed

interface ActionHandler {
    fun onStart()
    fun isEnabled(): Boolean
    fun onAction(event: String, name: String, uri: String)
}
