/*
 * TaskModeProvider that always reports the mode given to its constructor; reset does nothing.
 */
package unnamed

class FixedTaskModeProvider(
    private val taskMode: Int
) : TaskModeProvider {
    override fun reset() = Unit
    override fun getTaskMode(): Int = taskMode
}
